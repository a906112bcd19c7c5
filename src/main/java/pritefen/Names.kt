package pritefen

/*
 * The other names the code uses for these request bodies.
 */

typealias UploadPhotoRequest = UploadPhotoParams

typealias UploadRequest = UploadPhotoParams
typealias InspirationFilter = CategoryIdParams
