/*
 * Finds an app-private Pictures folder, using internal storage when needed, and copies files by
 * path, replacing any existing target.
 */
package album

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * The album folder where photos taken for a template are kept, and a plain file copy into it.
 */
object AlbumFileUtil {
    /** The app's Pictures folder (created when missing), ending with a separator. */
    fun getAlbumPath(context: Context): String {
        // getExternalFilesDir gives null when shared storage is unavailable, so the filesDir copy
        // is used then.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(context.filesDir, Environment.DIRECTORY_PICTURES)
        dir.mkdirs()
        return dir.absolutePath + File.separator
    }

    fun copyFile(from: String, to: String) {
        File(from).copyTo(File(to), overwrite = true)
    }
}
