/*
 * RandomParam and StyleRequest alias their classes; SensitiveCheckRequest and
 * quasicognitioquedefinitio_2 both name SensitiveCheckParams.
 */
package mineto

/*
 * The other names the code uses for these request bodies.
 */

typealias RandomParam = RecommendInspirationsParams

typealias StyleRequest = MoreStyleInspirationsParams

typealias SensitiveCheckRequest = SensitiveCheckParams

typealias quasicognitioquedefinitio_2 = SensitiveCheckParams
