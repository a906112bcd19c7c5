/*
 * Stand-in backend (see StandInServer): the model pictures of the media picker
 * (/client_api/templates/model_picture). Each picture of the data file is made as a plain image
 * of its colour (origin and thumbnail) and served under /files/model_picture/ with a file name
 * that carries the MD5 of its bytes, as the app checks after downloading.
 */
package standin

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.security.MessageDigest
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

object MediaEndpoints {

    fun register(s: StandInServer) {
        s.api("/client_api/templates/model_picture") {
            val model = s.data.getAsJsonArray("model_pictures").map { entry ->
                val item = entry.asJsonObject
                val rgb = item.get("color").asString.toInt(16)
                mapOf(
                    "id" to item.get("id").asString,
                    "origin" to publish(s, png(512, 512, rgb)),
                    "thumbnail" to publish(s, png(128, 128, rgb)),
                )
            }
            mapOf("cutout" to emptyList<Any>(), "model" to model)
        }
    }

    /** Keeps the picture among the served files under the MD5 of its bytes and gives its URL. */
    fun publish(s: StandInServer, bytes: ByteArray): String {
        val md5 = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
        val name = "model_picture/$md5.png"
        s.files[name] = bytes
        return "${s.url}/files/$name"
    }

    /** A PNG of one colour (8-bit RGB). */
    fun png(width: Int, height: Int, rgb: Int): ByteArray {
        val pixels = ByteArrayOutputStream()
        DeflaterOutputStream(pixels).use { z ->
            val row = ByteArray(1 + width * 3)
            for (x in 0 until width) {
                row[1 + x * 3] = (rgb shr 16).toByte()
                row[2 + x * 3] = (rgb shr 8).toByte()
                row[3 + x * 3] = rgb.toByte()
            }
            repeat(height) { z.write(row) }
        }
        val out = ByteArrayOutputStream()
        val data = DataOutputStream(out)
        fun chunk(type: String, body: ByteArray) {
            data.writeInt(body.size)
            val typed = type.toByteArray() + body
            data.write(typed)
            data.writeInt(CRC32().apply { update(typed) }.value.toInt())
        }
        data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        val header = ByteArrayOutputStream()
        DataOutputStream(header).apply { writeInt(width); writeInt(height); write(byteArrayOf(8, 2, 0, 0, 0)) }
        chunk("IHDR", header.toByteArray())
        chunk("IDAT", pixels.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }
}
