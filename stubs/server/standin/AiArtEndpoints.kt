/*
 * Stand-in backend (see StandInServer): the AI Art tab's catalogue and checks. The prompt tags
 * (/client_api/sd/prompt) and styles (/client_api/ai/style) of the "ai_art" block of the data
 * file, each style's picture a plain image of its colour; the sensitive-word check, which flags
 * the words of the data file's list that the message contains; and the inspirations of a style
 * (the "inspirations" block's items whose relation_style_id is the style).
 */
package standin

import com.google.gson.JsonObject

object AiArtEndpoints {

    fun register(s: StandInServer) {
        s.api("/client_api/sd/prompt") { block(s).get("prompt_tags") }
        s.api("/client_api/ai/style") {
            block(s).getAsJsonArray("styles").map { entry ->
                val style = entry.asJsonObject
                val id = style.get("style_id").asString
                mapOf(
                    "style_id" to id,
                    "name" to style.get("name").asString,
                    "prompt" to style.get("prompt").asString,
                    "is_nsfw" to (style.get("is_nsfw")?.asInt ?: 0),
                    "convert_image" to picture(s, "style/$id.png", style.get("color").asString),
                )
            }
        }
        s.api("/client_api/v2/sensitive/check") { call ->
            val message = call.str("message").lowercase()
            val words = block(s).getAsJsonArray("sensitive_words").map { it.asString }
                .filter { word -> Regex("\\b${Regex.escape(word)}\\b").containsMatchIn(message) }
            mapOf(
                "flagged" to words.isNotEmpty(),
                "categories" to mapOf("sexual" to words.isNotEmpty(), "violence" to false, "hate" to false),
                "nsfw_words" to words,
            )
        }
        s.api("/client_api/ai/inspiration/result/recommend") { call ->
            val styleId = call.str("style_id")
            s.data.getAsJsonObject("inspirations").getAsJsonArray("categories").flatMap { category ->
                category.asJsonObject.getAsJsonArray("items").map { it.asJsonObject to category.asJsonObject.get("tag_id").asString }
            }.filter { (item, _) -> styleId.isEmpty() || item.get("relation_style_id")?.asString == styleId }
                .map { (item, tagId) ->
                    val id = item.get("style_id").asString
                    mapOf(
                        "style_id" to id,
                        "name" to item.get("name").asString,
                        "prompt" to item.get("prompt").asString,
                        "relation_style_id" to (item.get("relation_style_id")?.asString ?: ""),
                        "is_vip_tpl" to (item.get("is_vip_tpl")?.asInt ?: 0),
                        "content_tag_id" to tagId,
                        "convert_image" to picture(s, "inspiration/$id.png", item.get("color").asString),
                    )
                }
        }
    }

    private fun block(s: StandInServer): JsonObject = s.data.getAsJsonObject("ai_art")

    private fun picture(s: StandInServer, path: String, color: String): String {
        s.files.computeIfAbsent(path) { MediaEndpoints.png(96, 120, color.toInt(16)) }
        return "${s.url}/files/$path"
    }
}
