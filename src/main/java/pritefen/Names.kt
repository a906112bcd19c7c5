/*
 * Alias names only: UploadPhotoRequest and UploadRequest name UploadPhotoParams, and every other
 * alias here names CategoryIdParams.
 */
package pritefen

/*
 * The other names the code uses for these request bodies.
 */

typealias UploadPhotoRequest = UploadPhotoParams

typealias UploadRequest = UploadPhotoParams
typealias InspirationFilter = CategoryIdParams

typealias TemplateRequest = CategoryIdParams

typealias TemplateFilter = CategoryIdParams

typealias CategoryParams = CategoryIdParams

typealias dalvalia_2 = CategoryIdParams
