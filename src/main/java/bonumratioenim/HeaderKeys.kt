/*
 * Two compile-time constants hold the request header names used across the API code.
 */
package bonumratioenim

/**
 * Header names of the app's API.
 */
object HeaderKeys {
    /** The IV (or key) of the encoded body; a response carrying it is encoded too. */
    const val HEADER_YOLO_AUTH = "Yolo-Auth"
    const val HEADER_X_TOKEN = "X-Token"
}
