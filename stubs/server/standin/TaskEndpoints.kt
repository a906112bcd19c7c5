/*
 * Stand-in backend (see StandInServer): the SD tasks (create, check, HD copy, cancel) of every
 * kind. A task moves queue -> processing -> finish over the checks; its result is made by a plain
 * stand-in renderer: a solid picture whose colour comes from the task's inputs (prompt, template,
 * source picture), or for a video task (deforum2video) a short placeholder MP4. Each video task
 * uses one of the owner's video times, which the check answers carry as well.
 */
package standin

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.UUID

object TaskEndpoints {

    private class Task(
        val id: String, val owner: String, val kind: String, val seed: String,
        /** Checks so far; the status follows from it. */
        var checks: Int = 0, var cancelled: Boolean = false, var urls: List<String> = emptyList(),
    )

    fun register(s: StandInServer) {
        s.api("/client_api/sd_task/new") { call ->
            val kind = call.str("kind").ifEmpty { "txt2img" }
            val owner = call.owner()
            if (kind == "deforum2video") {
                val benefit = CoreEndpoints.benefit(s, owner)
                synchronized(benefit) {
                    val left = benefit.get("video_times").asInt
                    if (left <= 0) throw ApiError(ERROR_BAD_REQUEST, "no video times left")
                    benefit.addProperty("video_times", left - 1)
                }
            }
            val seed = listOf("tpl_id", "prompt", "convert_image_url", "skin_prompt", "gender_prompt").joinToString("|") { call.str(it) }
            val task = Task(UUID.randomUUID().toString(), owner, kind, seed)
            tasks(s)[task.id] = task
            mapOf("task" to mapOf("task_id" to task.id, "status" to 0), "is_vip" to if (VipEndpoints.isVip(s, owner)) 1 else 0)
        }
        s.api("/client_api/sd_task/hd") { call ->
            val source = call.str("image_url")
            if (source.isEmpty()) throw ApiError(ERROR_BAD_REQUEST, "image_url is missing")
            val task = Task(UUID.randomUUID().toString(), call.owner(), "hd", source + "|" + call.str("hd_multiple"))
            tasks(s)[task.id] = task
            answer(s, task)
        }
        s.api("/client_api/v3/sd_task/check") { call ->
            val task = tasks(s)[call.str("task_id")] ?: throw ApiError(ERROR_NOT_FOUND, "no such task")
            synchronized(task) {
                task.checks++
                answer(s, task)
            }
        }
        s.api("/client_api/v2/sd_task/cancel") { call ->
            val task = tasks(s)[call.str("task_id")] ?: throw ApiError(ERROR_NOT_FOUND, "no such task")
            synchronized(task) { task.cancelled = true }
            null
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun tasks(s: StandInServer): MutableMap<String, Task> = s.map("tasks")

    /** Queue on the first check, processing on the second, finished from the third. */
    private fun answer(s: StandInServer, task: Task): Map<String, Any?> {
        val status = when {
            task.cancelled -> 3
            task.checks <= 1 -> 0
            task.checks == 2 -> 1
            else -> 2
        }
        if (status == 2 && task.urls.isEmpty()) task.urls = listOf(render(s, task))
        val benefit = CoreEndpoints.benefit(s, task.owner)
        return mapOf(
            "task_id" to task.id, "status" to status, "pos" to if (status == 0) 1 else 0,
            "url" to task.urls.firstOrNull(), "urls" to task.urls, "prompt" to "",
            "video_times" to benefit.get("video_times").asInt, "image_times" to benefit.get("image_times").asInt,
        )
    }

    private fun render(s: StandInServer, task: Task): String {
        val rgb = task.seed.hashCode() and 0xFFFFFF
        val (name, bytes) = if (task.kind == "deforum2video") {
            "sd_task/${task.id}.mp4" to mp4(rgb)
        } else {
            "sd_task/${task.id}.png" to MediaEndpoints.png(256, 256, rgb)
        }
        s.files[name] = bytes
        return "${s.url}/files/$name"
    }

    /** A placeholder MP4: the file type and a one-second movie header (no tracks); the colour is kept in a free box. */
    private fun mp4(rgb: Int): ByteArray {
        val out = ByteArrayOutputStream()
        val data = DataOutputStream(out)
        fun box(type: String, body: ByteArray) {
            data.writeInt(8 + body.size)
            data.write(type.toByteArray())
            data.write(body)
        }
        box("ftyp", "isom".toByteArray() + byteArrayOf(0, 0, 2, 0) + "isomiso2mp41".toByteArray())
        val mvhd = ByteArrayOutputStream().also { b ->
            DataOutputStream(b).apply {
                writeInt(0); writeInt(0); writeInt(0); writeInt(1000); writeInt(1000)
                writeInt(0x00010000); writeShort(0x0100); write(ByteArray(10))
                for (v in intArrayOf(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)) writeInt(v)
                write(ByteArray(24)); writeInt(2)
            }
        }.toByteArray()
        val mvhdBox = ByteArrayOutputStream().also { b -> DataOutputStream(b).apply { writeInt(8 + mvhd.size); write("mvhd".toByteArray()); write(mvhd) } }.toByteArray()
        box("moov", mvhdBox)
        box("free", byteArrayOf((rgb shr 16).toByte(), (rgb shr 8).toByte(), rgb.toByte()))
        return out.toByteArray()
    }
}
