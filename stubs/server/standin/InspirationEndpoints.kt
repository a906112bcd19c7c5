/*
 * Stand-in backend (see StandInServer): the inspirations of the AI Art tab. Categories, pages of a
 * category, summaries by category, random picks and the mysterious-reward list, all from the
 * "inspirations" block of the data file. Each inspiration's picture is a plain image of its colour
 * (and each reward image one of the reward's colours), served under /files/inspiration/.
 */
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object InspirationEndpoints {

    fun register(s: StandInServer) {
        s.api("/client_api/ai/inspiration/index") {
            categories(s).map { mapOf("tag_id" to it.get("tag_id").asString, "tag_name" to it.get("tag_name").asString) }
        }
        s.api("/client_api/v2/ai/inspiration") { call ->
            val tagId = call.str("tag_id")
            val all = categories(s).filter { tagId.isEmpty() || it.get("tag_id").asString == tagId }
                .flatMap { category -> items(s, category) }
            val size = call.str("size").toIntOrNull()?.takeIf { it > 0 } ?: 20
            val page = call.str("page").toIntOrNull()?.takeIf { it > 0 } ?: 1
            val from = ((page - 1) * size).coerceAtMost(all.size)
            val to = (from + size).coerceAtMost(all.size)
            val pages = (all.size + size - 1) / size
            mapOf(
                "inspirations" to all.subList(from, to),
                "pagination" to mapOf(
                    "current_page" to page, "has_next" to (to < all.size), "has_prev" to (page > 1),
                    "item_count" to all.size, "page_size" to size, "total_page" to pages,
                ),
            )
        }
        s.api("/client_api/ai/inspiration/summary") {
            categories(s).map { category ->
                mapOf(
                    "tag_id" to category.get("tag_id").asString,
                    "tag_name" to category.get("tag_name").asString,
                    "inspirations" to items(s, category),
                )
            }
        }
        // A pick of one inspiration of each category, starting from a category that moves on by
        // one each call; with return_inspiration_images 1 each carries its picture as well.
        s.api("/client_api/ai/inspiration/recommend") { call ->
            val categories = categories(s)
            if (categories.isEmpty()) return@api emptyList<Any>()
            val turn = s.map<Int>("inspiration_recommend").merge(call.owner(), 1, Int::plus)!!
            val withImages = call.int("return_inspiration_images") == 1
            categories.indices.map { i -> categories[(turn + i) % categories.size] }
                .mapNotNull { category -> items(s, category).getOrNull(turn % items(s, category).size.coerceAtLeast(1)) }
                .map { item -> if (withImages) item + ("inspiration_images" to listOf(item["convert_image"])) else item }
        }
        s.api("/client_api/ai/inspiration/reward") {
            block(s).getAsJsonArray("reward").map { entry ->
                val item = entry.asJsonObject
                inspiration(s, item) + mapOf(
                    "is_reward" to true,
                    "reward_images" to item.getAsJsonArray("reward_colors").mapIndexed { i, color ->
                        picture(s, "${item.get("style_id").asString}_$i", color.asString)
                    },
                )
            }
        }
    }

    private fun block(s: StandInServer): JsonObject = s.data.getAsJsonObject("inspirations")

    private fun categories(s: StandInServer): List<JsonObject> = block(s).getAsJsonArray("categories").map { it.asJsonObject }

    private fun items(s: StandInServer, category: JsonObject): List<Map<String, Any>> =
        (category.get("items") as JsonArray).map { entry ->
            inspiration(s, entry.asJsonObject) + ("content_tag_id" to category.get("tag_id").asString)
        }

    /** One inspiration as the app reads it (AiArtInspiration). */
    private fun inspiration(s: StandInServer, item: JsonObject): Map<String, Any> {
        val styleId = item.get("style_id").asString
        return mapOf(
            "style_id" to styleId,
            "name" to item.get("name").asString,
            "prompt" to item.get("prompt").asString,
            "relation_style_id" to (item.get("relation_style_id")?.asString ?: ""),
            "is_vip_tpl" to (item.get("is_vip_tpl")?.asInt ?: 0),
            "is_nsfw" to 0,
            "convert_image" to picture(s, styleId, item.get("color").asString),
        )
    }

    private fun picture(s: StandInServer, name: String, color: String): String {
        val path = "inspiration/$name.png"
        s.files.computeIfAbsent(path) { MediaEndpoints.png(96, 120, color.toInt(16)) }
        return "${s.url}/files/$path"
    }
}
