/*
 * Both objects ask UriPathResolver with the application context from Utils. UriUtils uses the
 * Uri's own path when that fails, or an empty string when that path is null too.
 */
package captumcomiteturad

import android.net.Uri
import com.alvaza.editor.maker.util.UriPathResolver
import com.blankj.utilcode.util.Utils

/** The local file path of a file or content Uri; the Uri's own path when it can't be resolved. */
object UriUtils {
    fun getFilePathFromUri(uri: Uri): String =
        UriPathResolver.getPath(Utils.getApp(), uri) ?: uri.path.orEmpty()
}

/** The local file path of a file or content Uri, or null when it has none. */
object PathResolver {
    fun resolve(uri: Uri): String? = UriPathResolver.getPath(Utils.getApp(), uri)
}
