/*
 * Returns folders inside the app's internal files directory, creating model_picture and my_work
 * with a single-level mkdir on first use; the File is returned even if mkdir fails.
 */
package melravik

import com.bribeza.base.app.BaseApplication
import java.io.File

object StorageDirs {
    fun internalFilesDir(): File {
        return BaseApplication.dalvalia().filesDir
    }

    fun modelPictureDir(): File {
        return File(internalFilesDir(), "model_picture").apply {
            if (!exists()) mkdir()
        }
    }

    fun myWorkDir(): File {
        return File(internalFilesDir(), "my_work").apply {
            if (!exists()) mkdir()
        }
    }
}
