package com.alvaza.editor.maker.module.login.repository

import com.alvaza.editor.maker.http.AiArtClient
import com.alvaza.editor.maker.http.RequestContent
import com.alvaza.editor.maker.module.login.bean.request.BindAccountParams
import com.alvaza.editor.maker.module.login.bean.request.GoogleSignInParams
import com.alvaza.editor.maker.module.login.bean.response.AccountBindResponse
import com.alvaza.editor.maker.module.login.bean.response.AccountDeleteResponse
import com.alvaza.editor.maker.module.login.bean.response.AccountUnbindResponse
import com.alvaza.editor.maker.module.login.bean.response.LogoutResponse
import com.alvaza.editor.maker.module.login.bean.response.SignInResponse
import com.alvaza.editor.maker.module.login.bean.response.SignInStatusResponse
import com.alvaza.editor.maker.util.requireData

/**
 * 登录远程数据源。
 *
 * 仅负责远程请求，不做本地持久化处理。
 *
 * @constructor Constructs a LoginRemoteDataSource
 */
class LoginRemoteDataSource {

    /**
     * 绑定账号。
     *
     * @param request 绑定账号请求参数
     * @return 绑定账号接口返回
     */
    suspend fun bindAccount(request: BindAccountParams): AccountBindResponse? {
        // The params object is wrapped by RequestContent.create before sending; the API call receives
        // only the wrapped body, never the raw params.
        val body = RequestContent.create(request)
        return AiArtClient.service.bindBenefit(body).requireData()
    }

    /**
     * 注销当前账号。
     *
     * @return 删除账号接口返回
     */
    suspend fun deleteAccount(): AccountDeleteResponse? {
        // Even with no parameters an empty RequestContent body is still sent, so every call in
        // this class posts a body of the same shape.
        return AiArtClient.service.deleteAccount(RequestContent.create()).requireData()
    }

    /**
     * Unbind account.
     *
     * @param request 解绑账号请求参数
     * @return Unbind account response
     */
    suspend fun unbindAccount(request: BindAccountParams): AccountUnbindResponse? {
        val body = RequestContent.create(request)
        // Unbinding reuses BindAccountParams, so bind and unbind send the same account and secret
        // fields and differ only in endpoint.
        return AiArtClient.service.unbindBenefit(body).requireData()
    }

    /**
     * Google 登录。
     *
     * @param request Google 登录请求参数
     * @return Google 登录接口返回
     */
    suspend fun googleSignIn(request: GoogleSignInParams): SignInResponse? {
        val body = RequestContent.create(request)
        // The result is nullable because unwrap's output is returned as is; callers must handle
        // null rather than expect an exception.
        return AiArtClient.service.signInWithGoogle(body).requireData()
    }

    /**
     * Logout current account.
     *
     * @return Logout response
     */
    suspend fun logout(): LogoutResponse? {
        return AiArtClient.service.logout(RequestContent.create()).requireData()
    }

    /**
     * Fetch sign-in status.
     *
     * @return Sign-in status response
     */
    suspend fun fetchLoginStatus(): SignInStatusResponse? {
        val body = RequestContent.create()
        // The body is built on its own line here, but the request is identical to the inline form
        // used by logout and deleteAccount.
        return AiArtClient.service.getSignInStatus(body).requireData()
    }
}
