/*
 * Wraps every request and response passing through it. JSON POST bodies are encrypted with a fresh
 * IV and sent as Base64. The IV and the token go out as headers. A response whose auth header is
 * non-empty is Base64-decoded and decrypted using that header value. An error code of 20014 in the
 * decrypted result triggers a forced logout on the main thread.
 */
package com.alvaza.editor.maker.http.interceptor

import android.content.Intent
import android.text.TextUtils
import android.util.Base64
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.alvaza.editor.maker.common.UserManager
import com.alvaza.editor.maker.http.HttpResult
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.module.login.SignInActivity
import com.alvaza.editor.maker.util.ToastUtil
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.candycut.video.editor.R
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.app.BaseConfig
import bonumratioenim.HeaderKeys
import constitutovellesecrevit.Crypto
import cumergoexposuit.CryptoUtils
import cumergoexposuit.MainThread
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

class AiArtInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body
        val builder = request.newBuilder()
        // A new IV for each request. The same value is encrypted with and sent in the auth header,
        // so both must come from this one call.
        val iv = CryptoUtils.randomIv(16)
        val mediaType = "application/json; charset=UTF-8".toMediaType()

        // GET requests, bodiless requests and bodies of any other content type keep their body as
        // is. They still get both headers.
        if (request.method == "POST" && body != null && body.contentType() == mediaType) {
            val buffer = Buffer()
            body.writeTo(buffer)
            val bodyStr = buffer.readByteString().utf8()
            val encryptBody = Crypto.encrypt(BaseApplication.appContext, iv, bodyStr)
            val encryptBase64Body = Base64.encodeToString(encryptBody, Base64.DEFAULT)
            // `post` replaces the original body with the Base64 text, keeping the same media type.
            builder.post(encryptBase64Body.toRequestBody(mediaType))
        }
        builder.header(HeaderKeys.HEADER_YOLO_AUTH, iv)
        builder.header(HeaderKeys.HEADER_X_TOKEN, BaseConfig.token())

        val response = chain.proceed(builder.build())

        val authHeader = response.header(HeaderKeys.HEADER_YOLO_AUTH).orEmpty()
        // Responses without this header are returned untouched, as are responses with no body.
        if (!TextUtils.isEmpty(authHeader)) {
            val body = response.body
            if (body != null) {
                // Falls back to an empty string when decryption fails
                val resStr: String = Crypto.decrypt(
                    BaseApplication.appContext,
                    authHeader,
                    data = Base64.decode(body.bytes(), Base64.DEFAULT)
                ) ?: ""
                
                // A body that is not valid `HttpResult` JSON, including an empty string after a
                // failed decryption, is ignored here rather than failing the call.
                runCatching {
                    val result = GsonUtils.fromJson(resStr, HttpResult::class.java)
                    if (result?.error == 20014) {
                        // Expired token: log out on the main thread
                        MainThread.handler().post { forceLogout() }
                    }
                }
                
                // The body is always replaced with the decrypted text, even when it is empty,
                // keeping the original content type.
                val resBody = resStr.toResponseBody(body.contentType())
                return response.newBuilder().body(resBody).build()
            }
        }
        
        return response
    }

    /**
     * Clears the user and VIP state and starts a benefit sync with an empty callback. It then
     * shows the expired-token message and starts `HomeActivity` followed by `SignInActivity`.
     */
    private fun forceLogout() {
        UserManager.logout()
        VipInfoManager.getInstance().reset()
        UserManager.syncUserBenefitWithServer { }

        val context = BaseApplication.appContext
        ToastUtil.show(context, R.string.token_expired)

        ActivityUtils.startActivity(
            Intent(
                context, HomeActivity::class.java
            )
        )
        ActivityUtils.startActivity(
            Intent(
                context, SignInActivity::class.java
            )
        )
    }
}
