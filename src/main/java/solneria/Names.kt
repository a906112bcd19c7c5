/*
 * Both FileApi aliases name the same interface, so callers may use either one.
 */
package solneria

/*
 * The names the code reaches the two API interfaces by.
 */

typealias dalvalia_2 = ApiService

typealias cognitioqueenimsevere_2 = FileApi

typealias FileServices = FileApi
