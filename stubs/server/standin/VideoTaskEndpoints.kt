/*
 * Stand-in backend (see StandInServer, TaskEndpoints): the video template's task kind,
 * deforum2video. Its result is a short placeholder MP4 (a file type and a one-second movie header
 * with no tracks; the template's colour is kept in a free box), served under /files/sd_results/.
 * Each finished video task uses one of its owner's video times, which the benefit and the task's
 * check answers then show.
 */
package standin

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

object VideoTaskEndpoints {

    fun register(s: StandInServer) {
        TaskEndpoints.renderers["deforum2video"] = { server, task ->
            val benefit = CoreEndpoints.benefit(server, task.owner)
            synchronized(benefit) { benefit.addProperty("video_times", (benefit.get("video_times").asInt - 1).coerceAtLeast(0)) }
            val name = "sd_results/${task.id}_0.mp4"
            server.files[name] = mp4(task.templateId.hashCode() and 0xFFFFFF)
            listOf("${server.url}/files/$name")
        }
    }

    private fun mp4(rgb: Int): ByteArray {
        val out = ByteArrayOutputStream()
        val data = DataOutputStream(out)
        fun box(type: String, body: ByteArray) {
            data.writeInt(8 + body.size)
            data.write(type.toByteArray())
            data.write(body)
        }
        box("ftyp", "isom".toByteArray() + byteArrayOf(0, 0, 2, 0) + "isomiso2mp41".toByteArray())
        val header = ByteArrayOutputStream()
        DataOutputStream(header).apply {
            writeInt(0); writeInt(0); writeInt(0); writeInt(1000); writeInt(1000)
            writeInt(0x00010000); writeShort(0x0100); write(ByteArray(10))
            for (v in intArrayOf(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)) writeInt(v)
            write(ByteArray(24)); writeInt(2)
        }
        val mvhd = header.toByteArray()
        box("moov", ByteArrayOutputStream().also { b ->
            DataOutputStream(b).apply { writeInt(8 + mvhd.size); write("mvhd".toByteArray()); write(mvhd) }
        }.toByteArray())
        box("free", byteArrayOf((rgb shr 16).toByte(), (rgb shr 8).toByte(), rgb.toByte()))
        return out.toByteArray()
    }
}
