/*
 * Stand-in backend (see StandInServer): the template catalogue of the Templates tab. The category
 * rows (/client_api/ai/index) and the pages of one tag's templates (/client_api/ai/tpl; the "for
 * you" tag lists every template) come from the "templates" block of the data file. Each
 * template's cover is a plain image of its colour, served under /files/template_cover/.
 */
package standin

import com.google.gson.JsonObject

object TemplateEndpoints {

    fun register(s: StandInServer) {
        s.api("/client_api/ai/index") {
            block(s).getAsJsonArray("categories").map { entry ->
                val category = entry.asJsonObject
                val tag = category.get("tag_id").asString
                mapOf("tag_id" to tag, "tag_name" to category.get("tag_name").asString, "templates" to templates(s, tag))
            }
        }
        s.api("/client_api/ai/tpl") { call ->
            val tag = call.str("tag_id")
            if (tag.isEmpty()) throw ApiError(ERROR_BAD_REQUEST, "tag_id is missing")
            val all = templates(s, tag)
            val page = call.str("page").toIntOrNull()?.coerceAtLeast(1) ?: 1
            val size = call.str("size").toIntOrNull()?.takeIf { it > 0 } ?: 10
            val from = minOf((page - 1) * size, all.size)
            val to = minOf(from + size, all.size)
            mapOf(
                "list" to all.subList(from, to),
                "pagination" to mapOf(
                    "current_page" to page,
                    "has_next" to (to < all.size),
                    "has_prev" to (page > 1),
                    "item_count" to all.size,
                    "page_size" to size,
                    "total_page" to (all.size + size - 1) / size,
                ),
            )
        }
    }

    /** The data file's template of this id, or null. */
    fun template(s: StandInServer, id: String): JsonObject? =
        block(s).getAsJsonArray("items").map { it.asJsonObject }.firstOrNull { it.get("id").asString == id }

    /** A tag's templates as the app reads them; the "for you" tag has the image templates of every tag. */
    private fun templates(s: StandInServer, tag: String): List<Map<String, Any>> {
        val forYou = tag == block(s).get("for_you_tag").asString
        return block(s).getAsJsonArray("items").map { it.asJsonObject }
            .filter { if (forYou) it.get("tpl_type").asString != "deforum2video" else it.get("tag_id").asString == tag }
            .map { item ->
                val id = item.get("id").asString
                val cover = cover(s, id, item.get("color").asString.toInt(16))
                mapOf(
                    "id" to id,
                    "name" to item.get("name").asString,
                    "is_nsfw" to item.get("is_nsfw").asInt,
                    "cover_webp" to cover,
                    "cover_preview" to cover,
                    "tag_id" to item.get("tag_id").asString,
                    "tpl_type" to item.get("tpl_type").asString,
                    "diff_img" to mapOf("diff_type" to 0, "diff_img_l" to "", "diff_img_r" to ""),
                    "content_tag_id" to item.get("tag_id").asString,
                    "is_vip_tpl" to item.get("is_vip_tpl").asInt,
                )
            }
    }

    private fun cover(s: StandInServer, id: String, rgb: Int): String {
        val name = "template_cover/$id.png"
        s.files.getOrPut(name) { Pictures.png(Pictures.solid(320, 400, rgb)) }
        return "${s.url}/files/$name"
    }

    private fun block(s: StandInServer): JsonObject = s.data.getAsJsonObject("templates")
}
