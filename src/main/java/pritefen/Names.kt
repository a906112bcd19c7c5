package pritefen

/*
 * The other names the code uses for these request bodies.
 */

typealias UploadPhotoRequest = UploadPhotoParams

typealias UploadRequest = UploadPhotoParams

typealias CategoryParams = CategoryIdParams

typealias InspirationFilter = CategoryIdParams

typealias dalvalia_2 = CategoryIdParams
