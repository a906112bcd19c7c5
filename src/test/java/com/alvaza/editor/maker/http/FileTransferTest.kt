/*
 * Uploads a generated byte array to a signed URL taken from the StandIn server. It then downloads
 * it with `DownloadFileManager` from the paired access URL and compares the bytes. The download is
 * watched through the info object taken before the download starts, while the main looper runs.
 */
package com.alvaza.editor.maker.http

import android.os.Looper
import com.alvaza.editor.maker.util.DownloadFileManager
import com.google.gson.JsonParser
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FileTransferTest {

    @Test
    fun aFilePutToASignedUrlDownloadsAgainFromItsAccessUrl() {
        val server = StandIn.start()
        // The signed URLs, asked for as the upload repository asks (folder and suffix).
        val answer = OkHttpClient().newCall(
            Request.Builder().url(server.url + "/client_api/signed_url")
                .post("""{"business_type":"sd_task","suffix_name":".png"}""".toRequestBody("application/json".toMediaType()))
                .build()
        ).execute().body!!.string()
        // The answer's "data" object carries both URLs: "upload_url" for the upload and
        // "access_url" for the download.
        val urls = JsonParser.parseString(answer).asJsonObject.getAsJsonObject("data")
        // A non-constant pattern, so a truncated, shifted or reordered download fails
        // `assertArrayEquals`.
        val photo = ByteArray(20_000) { (it * 31).toByte() }

        // `execute()` is synchronous, so the upload has finished before the download is requested.
        val put = FileClient.service.upload(urls.get("upload_url").asString, photo.toRequestBody()).execute()
        assertEquals(200, put.code())

        val accessUrl = urls.get("access_url").asString
        val target = File(RuntimeEnvironment.getApplication().cacheDir, "download.png")
        // Taken first, as a screen observing the download does, so the download fills this one.
        val info = DownloadFileManager.downloadInfo(accessUrl)
        DownloadFileManager.downloadFile(accessUrl, target.path)
        // The deadline is wall-clock time. After 15 s the loop stops anyway, and the assertions
        // below report what the info holds.
        val deadline = System.currentTimeMillis() + 15_000
        // The loop stops on completion at progress 100, on a recorded error, or on the deadline.
        // Each round runs the main looper so progress posted there is applied.
        while (info.progress < 100 && info.error == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNull(info.error)
        // `totalSize` must equal the 20,000 uploaded bytes.
        assertEquals(photo.size.toLong(), info.totalSize)
        assertArrayEquals(photo, target.readBytes())
    }
}
