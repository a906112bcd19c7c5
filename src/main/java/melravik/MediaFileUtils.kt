/*
 * File helpers for images: a byte-for-byte copy, the camera folder path under external storage,
 * and registering an image with the media store. isQOrLater splits behaviour at Android Q (API
 * 29). Failures come back as false with exceptions printed, except in the pre-Q gallery branch,
 * which lets exceptions reach the caller.
 */
package melravik

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object MediaFileUtils {

    private fun isQOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    /**
     * Returns false unless oldPath names an existing, readable regular file; a null oldPath makes
     * File throw, and the catch turns that into false too. Any existing file at newPath is
     * overwritten.
     */
    fun copyFile(oldPath: String?, newPath: String?): Boolean {
        try {
            val outFile = File(oldPath)
            if (!outFile.exists()) {
                return false
            } else if (!outFile.isFile) {
                return false
            } else if (!outFile.canRead()) {
                return false
            }
            val fosFrom = FileInputStream(oldPath)
            val fosWrite = FileOutputStream(newPath)
            // Copies in 1 KB chunks until read returns -1, so a 2,500-byte file takes writes of
            // 1024, 1024 and 452 bytes.
            val buffer = ByteArray(1024)
            while (true) {
                val readByteCount = fosFrom.read(buffer) // read()返回值是读取到的字节数
                if (readByteCount == -1) { // 到文件末尾，返回-1，结束循环
                    break
                }
                //将读取的字节写入到输出流
                fosWrite.write(buffer, 0, readByteCount)
            }
            fosFrom.close()
            fosWrite.flush()
            fosWrite.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 获取相机文件夹
     */
    fun cameraDir(context: Context): String {
        // On Q and later the result is the public DCIM directory plus /Camera/; before Q it is the
        // external storage root plus /DCIM/Camera/, whatever Build.BRAND reports.
        var filePath = ""
        if (isQOrLater()) {
            val externalPictures =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            filePath = "${externalPictures.path}/Camera/"
        } else {
            val brand = Build.BRAND
            when {
                "Xiaomi".equals(brand, true) -> {
                    filePath = Environment.getExternalStorageDirectory().path + "/DCIM/Camera/"
                }
                "HUAWEI".equals(brand, true) -> {
                    filePath = Environment.getExternalStorageDirectory().path + "/DCIM/Camera/"
                }
                "HONOR".equals(brand, true) -> {
                    filePath = Environment.getExternalStorageDirectory().path + "/DCIM/Camera/"
                }
                "OPPO".equals(brand, true) -> {
                    filePath = Environment.getExternalStorageDirectory().path + "/DCIM/Camera/"
                }
                "vivo".equals(brand, true) -> {
                    filePath = Environment.getExternalStorageDirectory().path + "/DCIM/Camera/"
                }
                "samsung".equals(brand, true) -> {
                    filePath = Environment.getExternalStorageDirectory().path + "/DCIM/Camera/"
                }
                else -> {
                    filePath = Environment.getExternalStorageDirectory().path + "/DCIM/Camera/"
                }
            }
        }

        val dir = File(filePath)
        // mkdirs also creates missing parents; its result is ignored, so the path is returned even
        // if creation fails.
        dir.mkdirs()
        return filePath
    }

    fun addToGallery(context: Context, path: String?): Boolean {
        // TextUtils.isEmpty treats null and empty paths alike.
        if (TextUtils.isEmpty(path)) {
            return false
        }

        val file = File(path)

        // From Q on, insertImage copies the file into the media store and needs the file to exist;
        // any exception makes the call return false.
        if (isQOrLater()) {
            if (!file.exists()) return false
            try {
                MediaStore.Images.Media.insertImage(context.contentResolver, file.absolutePath, file.name, null);
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        } else {
            // Before Q, a row pointing at the file path is inserted with a JPEG MIME type and the
            // current time, and then a media-scanner broadcast asks the system to index the file.
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Images.Media.DATA, file.absolutePath)
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            contentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis().toString() + "")
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.absolutePath)));
        }
        // Reached once either branch has finished without throwing.
        return true
    }

}
