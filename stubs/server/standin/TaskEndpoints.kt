/*
 * Stand-in backend (see StandInServer): the generation tasks. /client_api/sd_task/new creates a
 * task of a kind, /client_api/v3/sd_task/check moves it on one step a poll (queue with its place,
 * processing, then finish with the rendered pictures, or failure when a test's own call asked for
 * it), /client_api/sd_task/hd makes an HD copy of a result, /client_api/v2/sd_task/cancel cancels.
 * Pictures are rendered by kind (see renderers): a template or img2img task tints and frames the
 * uploaded photo at the asked size, a txt2img task is as many solid colours taken from its prompt as
 * its batch count ("denoise") asks for, an HD
 * task scales its picture by the asked multiple.
 */
package standin

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object TaskEndpoints {

    const val STATUS_QUEUE = 0
    const val STATUS_PROCESSING = 1
    const val STATUS_FINISH = 2
    const val STATUS_CANCELLED = 3
    const val STATUS_FAILURE = 4

    /** Set to true (in the server's state) by a test to make the tasks created next fail. */
    const val FAIL_NEXT_TASKS = "sd_task_fail"

    class Task(
        val id: String,
        val owner: String,
        val kind: String,
        val templateId: String,
        val prompt: String,
        val source: String,
        val width: Int,
        val height: Int,
        val multiple: Int,
        val fails: Boolean,
        /** How many pictures the task asks for (a txt2img task carries its batch count in "denoise"). */
        val count: Int = 1,
    ) {
        var polls = 0
        var status = STATUS_QUEUE
        var pos = 2
        var urls: List<String> = emptyList()
    }

    /** How the pictures of a finished task are made, by kind; another kind may add its renderer. */
    val renderers = ConcurrentHashMap<String, (StandInServer, Task) -> List<String>>()

    fun register(s: StandInServer) {
        renderers["tpl_img2img"] = ::fromPhoto
        renderers["img2img"] = ::fromPhoto
        renderers["txt2img"] = { server, task -> List(task.count) { i -> publish(server, task, i, Pictures.solid(task.width, task.height, (task.prompt.hashCode() + i * 0x202020) and 0xffffff)) } }
        renderers["hd"] = ::hdCopy

        s.api("/client_api/sd_task/new") { call ->
            val kind = call.str("kind")
            if (kind.isEmpty()) throw ApiError(ERROR_BAD_REQUEST, "kind is missing")
            val size = call.str("image_scale").split('*').mapNotNull { it.trim().toIntOrNull() }
            val count = if (kind == "txt2img") call.int("denoise", 1).coerceIn(1, 4) else 1
            val task = create(s, call, kind, call.str("convert_image_url"), size.getOrNull(0) ?: 512, size.getOrNull(1) ?: 512, 1, count)
            mapOf("task" to mapOf("task_id" to task.id, "status" to task.status), "is_vip" to if (VipEndpoints.isVip(s, task.owner)) 1 else 0)
        }
        s.api("/client_api/v3/sd_task/check") { call -> answer(s, advance(s, task(s, call.str("task_id")))) }
        s.api("/client_api/sd_task/hd") { call ->
            val url = call.str("image_url")
            if (url.isEmpty()) throw ApiError(ERROR_BAD_REQUEST, "image_url is missing")
            answer(s, create(s, call, "hd", url, 0, 0, call.int("hd_multiple", 2).coerceIn(2, 3)))
        }
        s.api("/client_api/v2/sd_task/cancel") { call ->
            val task = task(s, call.str("task_id"))
            synchronized(task) { if (task.status < STATUS_FINISH) task.status = STATUS_CANCELLED }
            mapOf("task_id" to task.id, "status" to task.status)
        }
    }

    private fun create(s: StandInServer, call: ApiCall, kind: String, source: String, width: Int, height: Int, multiple: Int, count: Int = 1): Task {
        val task = Task(
            UUID.randomUUID().toString(), call.owner(), kind, call.str("tpl_id"), call.str("prompt"),
            source, width, height, multiple, s.state[FAIL_NEXT_TASKS] == true, count,
        )
        s.map<Task>("sd_tasks")[task.id] = task
        return task
    }

    private fun task(s: StandInServer, id: String): Task =
        s.map<Task>("sd_tasks")[id] ?: throw ApiError(ERROR_NOT_FOUND, "no task $id")

    /** One poll: queue (one place less) -> processing -> finish or failure; an ended task stays. */
    private fun advance(s: StandInServer, task: Task): Task = synchronized(task) {
        if (task.status >= STATUS_FINISH) return task
        task.polls++
        when (task.polls) {
            1 -> task.pos = 1
            2 -> task.status = STATUS_PROCESSING
            else -> if (task.fails) {
                task.status = STATUS_FAILURE
            } else {
                val render = renderers[task.kind] ?: throw ApiError(ERROR_BAD_REQUEST, "no renderer for ${task.kind}")
                task.urls = render(s, task)
                task.status = STATUS_FINISH
            }
        }
        task
    }

    private fun answer(s: StandInServer, task: Task): Map<String, Any?> {
        val benefit = CoreEndpoints.benefit(s, task.owner)
        return mapOf(
            "task_id" to task.id,
            "url" to task.urls.firstOrNull().orEmpty(),
            "urls" to task.urls,
            "prompt" to task.prompt,
            "status" to task.status,
            "pos" to task.pos,
            "video_times" to benefit.get("video_times").asInt,
            "image_times" to benefit.get("image_times").asInt,
        )
    }

    /** The uploaded photo tinted with the template's colour and framed; no readable photo gives the colour alone. */
    private fun fromPhoto(s: StandInServer, task: Task): List<String> {
        val rgb = TemplateEndpoints.template(s, task.templateId)?.get("color")?.asString?.toInt(16) ?: 0x808080
        val photo = Pictures.decode(s.files[task.source.substringAfter("/files/", "")])
        val picture = photo?.let { Pictures.tintedAndFramed(it, task.width, task.height, rgb) } ?: Pictures.solid(task.width, task.height, rgb)
        return listOf(publish(s, task, 0, picture))
    }

    /** The picture at the task's source scaled by its multiple. */
    private fun hdCopy(s: StandInServer, task: Task): List<String> {
        val picture = Pictures.decode(s.files[task.source.substringAfter("/files/", "")])
            ?: throw ApiError(ERROR_NOT_FOUND, "no picture at ${task.source}")
        return listOf(publish(s, task, 0, Pictures.scaled(picture, picture.width * task.multiple, picture.height * task.multiple)))
    }

    private fun publish(s: StandInServer, task: Task, index: Int, picture: java.awt.image.BufferedImage): String {
        val name = "sd_results/${task.id}_$index.png"
        s.files[name] = Pictures.png(picture)
        return "${s.url}/files/$name"
    }
}
