/*
 * Stand-in backend (see StandInServer): the endpoints every job needs. Cloud configs, the install
 * call, action reports, signed upload URLs with the PUT upload and the file downloads, the user's
 * benefits, the login status and the FCM token.
 */
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID

object CoreEndpoints {

    fun register(s: StandInServer) {
        // Common host (RequestManager): cloud configs and the install call.
        s.api("/api/cloud/business") { s.data.get("cloud_business_config") }
        s.api("/api/cloud/upgrade") { s.data.get("cloud_upgrade_config") }
        s.api("/api/install") { call ->
            val did = call.str("did")
            if (did.isEmpty()) throw ApiError(ERROR_BAD_REQUEST, "did is missing")
            // The channel: the one the install came with, else its utm source, else organic.
            val answer = JsonObject().apply {
                addProperty("cnl", call.str("cnl").ifEmpty { call.str("utm_source").ifEmpty { "organic" } })
            }
            if (s.map<JsonObject>("installs").putIfAbsent(did, call.body) != null) {
                throw ApiError(ERROR_ALREADY_DONE, "install already reported", answer)
            }
            answer
        }
        s.api("/api/first_open_time") { call ->
            val did = call.str("did")
            if (did.isEmpty()) throw ApiError(ERROR_BAD_REQUEST, "did is missing")
            mapOf("first_open_time" to s.map<Long>("first_open").getOrPut(did) { System.currentTimeMillis() / 1000 })
        }

        // App API (AiArtClient).
        s.api("/client_api/action") { call ->
            val actions = call.body.get("actions")?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
            if (actions.isEmpty) throw ApiError(ERROR_NOTHING_TO_DO, "no actions")
            val kept = s.map<JsonArray>("actions").getOrPut(call.owner()) { JsonArray() }
            synchronized(kept) { kept.addAll(actions) }
            mapOf("count" to actions.size())
        }
        s.api("/client_api/signed_url") { call ->
            val folder = call.str("business_type").ifEmpty { "file" }.filter { it.isLetterOrDigit() || it == '_' }
            val suffix = call.str("suffix_name").filter { it.isLetterOrDigit() || it == '.' }
            val name = "$folder/${UUID.randomUUID()}$suffix"
            mapOf("upload_url" to "${s.url}/upload/$name", "access_url" to "${s.url}/files/$name")
        }
        s.raw("/upload/") { exchange ->
            if (exchange.requestMethod != "PUT") {
                exchange.sendResponseHeaders(405, -1)
            } else {
                s.files[exchange.requestURI.path.removePrefix("/upload/")] = exchange.requestBody.readBytes()
                exchange.sendResponseHeaders(200, -1)
            }
        }
        s.raw("/files/") { exchange ->
            val bytes = s.files[exchange.requestURI.path.removePrefix("/files/")]
            if (bytes == null || exchange.requestMethod != "GET") {
                exchange.sendResponseHeaders(404, -1)
            } else {
                exchange.responseHeaders.add("Content-Type", contentType(exchange.requestURI.path))
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.write(bytes)
            }
        }
        s.api("/client_api/user/benefit") { call -> benefit(s, call.owner()) }
        s.api("/client_api/login/status") { call -> mapOf("is_login" to if (call.user() != null) 1 else 0) }
        s.api("/client_api/fcm") { call ->
            val token = call.str("fcm_token")
            if (token.isEmpty()) throw ApiError(ERROR_BAD_REQUEST, "fcm_token is missing")
            if (s.map<String>("fcm_tokens").put(call.owner(), token) == token) {
                throw ApiError(ERROR_ALREADY_DONE, "token already registered")
            }
            null
        }
    }

    /** The video and image times of a user or device; a new one starts with the data file's. */
    fun benefit(s: StandInServer, owner: String): JsonObject =
        s.map<JsonObject>("benefits").getOrPut(owner) { s.data.getAsJsonObject("new_user_benefit").deepCopy() }

    private fun contentType(path: String): String = when (path.substringAfterLast('.', "").lowercase()) {
        "png" -> "image/png"
        "jpg", "jpeg" -> "image/jpeg"
        "webp" -> "image/webp"
        "mp4" -> "video/mp4"
        else -> "application/octet-stream"
    }
}
