/*
 * Stand-in for the app's backend (the real API servers can't be had here). A small HTTP server on
 * 127.0.0.1 (the JDK's com.sun.net.httpserver) that answers the app's API paths with the envelope
 * {error, msg, data}, decoding each request and encoding each answer the way the app's interceptor
 * and RequestManager do. Endpoints are registered one handler per path (see CoreEndpoints); they
 * work from the requests and keep their state in memory; catalogue data comes from
 * stubs/server/data.json.
 */
package standin

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** An answer with an error code other than 0; the envelope carries the code and the message. */
class ApiError(val code: Int, message: String, val data: JsonElement = JsonObject()) : Exception(message)

/** One decoded API request. */
class ApiCall(val path: String, val body: JsonObject, val server: StandInServer) {
    fun str(name: String): String = body.get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
    fun int(name: String, default: Int = 0): Int = body.get(name)?.takeUnless { it.isJsonNull }?.asInt ?: default

    /** The signed-in user of the request, or null; a token the server doesn't know is expired. */
    fun user(): StandInServer.Account? {
        val token = str("token")
        if (token.isEmpty()) return null
        return server.sessions[token]?.takeIf { it.uid == str("uid") }
            ?: throw ApiError(ERROR_TOKEN_EXPIRED, "token expired")
    }

    /** Who the request is for: the signed-in uid, else the device id. */
    fun owner(): String = user()?.uid ?: "did:" + str("did")
}

const val ERROR_BAD_REQUEST = 10001
const val ERROR_NOT_FOUND = 10004
const val ERROR_TOKEN_EXPIRED = 20014
/** Success, but the thing was already done before (a repeated report). */
const val ERROR_ALREADY_DONE = 7
/** Success, but nothing was there to do (an empty batch). */
const val ERROR_NOTHING_TO_DO = 8

class StandInServer(port: Int = 0) {

    class Account(val uid: String, val token: String)

    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val gson = Gson()
    private val random = SecureRandom()

    /** Catalogue data (stubs/server/data.json). */
    val data: JsonObject = JsonParser.parseString(dataFile().readText()).asJsonObject
    private val appKey = MessageDigest.getInstance("MD5").digest(data.get("package").asString.toByteArray())

    /** Signed-in sessions by token. */
    val sessions = ConcurrentHashMap<String, Account>()

    /** Files uploaded through signed URLs, by path. */
    val files = ConcurrentHashMap<String, ByteArray>()

    /** Everything an endpoint wants to keep, by name (counters, reports, tokens). */
    val state = ConcurrentHashMap<String, Any>()

    /** An API call as it arrived: its path, decoded body, and whether the body came encoded. */
    class Received(val path: String, val body: JsonObject, val encoded: Boolean)

    /** Every API call, in order. */
    val calls: MutableList<Received> = java.util.concurrent.CopyOnWriteArrayList()

    /** A named map in the server's state, created on first use. */
    @Suppress("UNCHECKED_CAST")
    fun <V : Any> map(name: String): MutableMap<String, V> =
        state.getOrPut(name) { ConcurrentHashMap<String, V>() } as MutableMap<String, V>

    val url: String get() = "http://127.0.0.1:${http.address.port}"

    /** While true, every API call fails with 503 (the backend is down); files are still served. */
    @Volatile
    var down = false

    /** While set (a test's own call), a request whose path starts with its prefix first waits for its latch, as on a slow network. */
    @Volatile
    var stalled: Pair<String, java.util.concurrent.CountDownLatch>? = null

    init {
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
        CoreEndpoints.register(this)
        MediaEndpoints.register(this)
        VipEndpoints.register(this)
        TemplateEndpoints.register(this)
        TaskEndpoints.register(this)
        AccountEndpoints.register(this)
        InspirationEndpoints.register(this)
        AiArtEndpoints.register(this)
        VideoTaskEndpoints.register(this)
    }

    fun start(): StandInServer = apply { http.start() }

    fun stop() = http.stop(0)

    /** An API endpoint: a POST whose body and answer use the envelope and the encoding. */
    fun api(path: String, handler: (ApiCall) -> Any?) {
        http.createContext(path) { exchange -> closing(exchange) { serveApi(it, path, handler) } }
    }

    /** A plain endpoint (file upload and download) under a path prefix. */
    fun raw(prefix: String, handler: (HttpExchange) -> Unit) {
        http.createContext(prefix) { exchange -> closing(exchange, handler) }
    }

    private fun closing(exchange: HttpExchange, handler: (HttpExchange) -> Unit) {
        try {
            stalled?.takeIf { exchange.requestURI.path.startsWith(it.first) }?.second?.await(20, java.util.concurrent.TimeUnit.SECONDS)
            handler(exchange)
        } catch (e: Exception) {
            e.printStackTrace()
            runCatching { exchange.sendResponseHeaders(500, -1) }
        } finally {
            exchange.close()
        }
    }

    private fun serveApi(exchange: HttpExchange, path: String, handler: (ApiCall) -> Any?) {
        // A server that is down (a test's own call) answers no API call.
        if (down) {
            exchange.sendResponseHeaders(503, -1)
            return
        }
        if (exchange.requestURI.path != path || exchange.requestMethod != "POST") {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        val key = exchange.requestHeaders.getFirst(HEADER_KEY)
        val raw = exchange.requestBody.readBytes()
        var codec: Codec? = null
        val envelope = JsonObject()
        try {
            val text = if (key == null) String(raw) else {
                val bytes = runCatching { Base64.getMimeDecoder().decode(raw) }.getOrNull()
                    ?: throw ApiError(ERROR_BAD_REQUEST, "body is not base64")
                Codec.entries.firstNotNullOfOrNull { c -> c.decrypt(appKey, key, bytes)?.also { codec = c } }
                    ?: throw ApiError(ERROR_BAD_REQUEST, "body can't be decoded")
            }
            val body = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull()
                ?: throw ApiError(ERROR_BAD_REQUEST, "body is not a JSON object")
            calls.add(Received(path, body, codec != null))
            envelope.addProperty("error", 0)
            envelope.addProperty("msg", "")
            envelope.add("data", gson.toJsonTree(handler(ApiCall(path, body, this)) ?: JsonObject()))
        } catch (e: ApiError) {
            envelope.addProperty("error", e.code)
            envelope.addProperty("msg", e.message)
            envelope.add("data", e.data)
        }
        val answer = envelope.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        val out = codec?.let { c ->
            val answerKey = randomKey()
            exchange.responseHeaders.add(HEADER_KEY, answerKey)
            Base64.getEncoder().encode(c.encrypt(appKey, answerKey, answer))
        } ?: answer
        exchange.sendResponseHeaders(200, out.size.toLong())
        exchange.responseBody.write(out)
    }

    private fun randomKey(): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        return String(CharArray(16) { chars[random.nextInt(chars.length)] })
    }

    /**
     * The two forms of the encoding: AES/CBC/PKCS5Padding, the app key with the header value as IV,
     * or the header value as key with the app key as IV.
     */
    private enum class Codec {
        MAIN, ALT;

        private fun cipher(mode: Int, appKey: ByteArray, headerValue: String): Cipher {
            val (key, iv) = if (this == MAIN) appKey to headerValue.toByteArray() else headerValue.toByteArray() to appKey
            return Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(iv)) }
        }

        fun encrypt(appKey: ByteArray, headerValue: String, data: ByteArray): ByteArray =
            cipher(Cipher.ENCRYPT_MODE, appKey, headerValue).doFinal(data)

        /** The text, or null when it doesn't decode to JSON in this form. */
        fun decrypt(appKey: ByteArray, headerValue: String, data: ByteArray): String? = runCatching {
            String(cipher(Cipher.DECRYPT_MODE, appKey, headerValue).doFinal(data)).takeIf { it.trimStart().startsWith("{") }
        }.getOrNull()
    }

    companion object {
        /** The header carrying the IV (or key) of an encoded body (HeaderKeys.HEADER_YOLO_AUTH). */
        const val HEADER_KEY = "Yolo-Auth"

        private fun dataFile(): File =
            generateSequence(File("").absoluteFile) { it.parentFile }
                .map { File(it, "stubs/server/data.json") }.first { it.exists() }
    }
}
