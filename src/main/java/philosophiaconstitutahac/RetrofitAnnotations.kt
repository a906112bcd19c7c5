/*
 * Each alias is the Retrofit annotation itself, so annotated methods behave exactly as with
 * Retrofit's own names: body, POST, GET, PUT, URL, streaming and headers.
 */
package philosophiaconstitutahac

/*
 * The names the API interfaces use for Retrofit's annotations.
 */

typealias dalvalia_2 = retrofit2.http.Body

typealias esttesteregiones_2 = retrofit2.http.POST

typealias comiteturenimipsum_2 = retrofit2.http.GET

typealias cymelio_2 = retrofit2.http.PUT

typealias eodemresetiamsi_2 = retrofit2.http.Url

typealias testevacuitatemratio_2 = retrofit2.http.Streaming

typealias causamnuncquis_2 = retrofit2.http.Headers
