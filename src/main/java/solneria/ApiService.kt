/*
 * Declares the client's backend endpoints as one interface: each method binds a /client_api path
 * through esttesteregiones_2 to a single Map<String, Any> parameter marked dalvalia_2, and returns
 * an HttpResult wrapping the matching response model. The caller builds the field map, and the
 * typed result comes back per endpoint. Every method except reportFcmToken is a suspend function
 * that yields the HttpResult directly. reportFcmToken instead returns a retrofit2 Call, so no
 * request happens until the caller executes or enqueues that Call. The interface holds no state of
 * its own.
 */
package solneria

import com.alvaza.editor.maker.data.model.PageList
import com.alvaza.editor.maker.http.HttpResult
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspirationSummary
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtStyle
import com.alvaza.editor.maker.module.aiart.bean.response.InspirationsCategory
import com.alvaza.editor.maker.module.aiart.bean.response.InspirationsPageList
import com.alvaza.editor.maker.module.aiart.bean.response.NewSDTaskResult
import com.alvaza.editor.maker.module.aiart.bean.response.SDTaskResult
import com.alvaza.editor.maker.module.aiart.bean.response.SdPromptResponse
import com.alvaza.editor.maker.module.aiart.bean.response.SensitiveCheckResult
import com.alvaza.editor.maker.module.feedback.bean.FeedbackListResponse
import com.alvaza.editor.maker.module.feedback.bean.FeedbackUnreadResponse
import com.alvaza.editor.maker.module.home.bean.ModelPictureResponse
import com.alvaza.editor.maker.module.login.bean.response.AccountBindResponse
import com.alvaza.editor.maker.module.login.bean.response.AccountDeleteResponse
import com.alvaza.editor.maker.module.login.bean.response.AccountUnbindResponse
import com.alvaza.editor.maker.module.login.bean.response.LogoutResponse
import com.alvaza.editor.maker.module.login.bean.response.SignInResponse
import com.alvaza.editor.maker.module.login.bean.response.SignInStatusResponse
import com.alvaza.editor.maker.module.login.bean.response.UserBenefitResponse
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.module.templates.bean.response.TemplateCategoryResponse
import com.alvaza.editor.maker.module.templates.bean.response.UploadPhotoUrlResponse

import philosophiaconstitutahac.dalvalia_2
import philosophiaconstitutahac.esttesteregiones_2
import retrofit2.Call as cognitioqueenimsevere_2

interface ApiService {

    /**
     * 灵感奖励列表（/client_api/ai/inspiration/reward）
     */
    @esttesteregiones_2("/client_api/ai/inspiration/reward")
    suspend fun getInspirationRewards(@dalvalia_2 body: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<List<AiArtInspiration>>

    /**
     * 新建 SD 任务（/client_api/sd_task/new）
     */
    @esttesteregiones_2("/client_api/sd_task/new")
    suspend fun createSdTask(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<NewSDTaskResult>

    /**
     * 分类列表（/client_api/ai/index）
     */
    @esttesteregiones_2("/client_api/ai/index")
    suspend fun getTemplateCategories(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<List<TemplateCategoryResponse>>

    /**
     * ModelPicture 列表（/client_api/templates/model_picture）
     */
    @esttesteregiones_2("/client_api/templates/model_picture")
    suspend fun getModelPictures(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<ModelPictureResponse>

    /**
     * 灵感卡片列表（/client_api/ai/inspiration/summary）
     */
    @esttesteregiones_2("/client_api/ai/inspiration/summary")
    suspend fun getInspirationSummaries(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<List<AiArtInspirationSummary>>

    /**
     * 灵感卡片详情列表（/client_api/v2/ai/inspiration）
     */
    @esttesteregiones_2("/client_api/v2/ai/inspiration")
    suspend fun getInspirations(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<InspirationsPageList<AiArtInspiration>>

    /**
     * Templates 列表（/client_api/ai/tpl）
     */
    @esttesteregiones_2("/client_api/ai/tpl")
    suspend fun getAiTemplates(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<PageList<AiTemplateResponse>>

    /**
     * 风格列表（/client_api/ai/style）
     */
    @esttesteregiones_2("/client_api/ai/style")
    suspend fun getAiStyles(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<List<AiArtStyle>>

    /**
     * 推荐灵感（/client_api/ai/inspiration/recommend）
     */
    @esttesteregiones_2("/client_api/ai/inspiration/recommend")
    suspend fun getRecommendedInspirations(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<List<AiArtInspiration>>

    /**
     * 灵感结果推荐（/client_api/ai/inspiration/result/recommend）
     */
    @esttesteregiones_2("/client_api/ai/inspiration/result/recommend")
    suspend fun getResultRecommendations(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<List<AiArtInspiration>>

    /**
     * 灵感分类（/client_api/ai/inspiration/index）
     */
    @esttesteregiones_2("/client_api/ai/inspiration/index")
    suspend fun getInspirationCategories(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<List<InspirationsCategory>>

    /**
     * 查询 SD 任务 V3（/client_api/v3/sd_task/check）
     */
    @esttesteregiones_2("/client_api/v3/sd_task/check")
    suspend fun checkSdTask(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<SDTaskResult>

    /**
     * 生成 Prompt（/client_api/sd/prompt）
     */
    @esttesteregiones_2("/client_api/sd/prompt")
    suspend fun getSdPrompts(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<List<SdPromptResponse>>

    /**
     * 取消 SD 任务（/client_api/v2/sd_task/cancel）
     */
    @esttesteregiones_2("/client_api/v2/sd_task/cancel")
    suspend fun cancelSdTask(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<Any?>

    /**
     * 检查敏感词/敏感图片（/client_api/v2/sensitive/check）
     */
    @esttesteregiones_2("/client_api/v2/sensitive/check")
    suspend fun checkSensitive(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<SensitiveCheckResult>

    /**
     * 获取上传用的签名 URL（/client_api/signed_url）
     */
    @esttesteregiones_2("/client_api/signed_url")
    suspend fun getSignedUploadUrl(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<UploadPhotoUrlResponse>

    /**
     * HD 任务（/client_api/sd_task/hd）
     */
    @esttesteregiones_2("/client_api/sd_task/hd")
    suspend fun getHdSdTask(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<SDTaskResult>

    /**
     * 用户权益（/client_api/user/benefit）
     */
    @esttesteregiones_2("/client_api/user/benefit")
    suspend fun getUserBenefit(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<UserBenefitResponse>

    /**
     * 退出登录（/client_api/logout）
     */
    @esttesteregiones_2("/client_api/logout")
    suspend fun logout(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<LogoutResponse>

    /**
     * 注销账号（/client_api/delete_account）
     */
    @esttesteregiones_2("/client_api/delete_account")
    suspend fun deleteAccount(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<AccountDeleteResponse>

    /**
     * 上报 FCM token（/client_api/fcm）
     */
    @esttesteregiones_2("/client_api/fcm")
    fun reportFcmToken(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): cognitioqueenimsevere_2<HttpResult<Any?>>

    /**
     * Google 登录（/client_api/login/google）
     */
    @esttesteregiones_2("/client_api/login/google")
    suspend fun signInWithGoogle(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<SignInResponse>

    /**
     * 登录状态（/client_api/login/status）
     */
    @esttesteregiones_2("/client_api/login/status")
    suspend fun getSignInStatus(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<SignInStatusResponse>

    /**
     * 反馈未读数量（/client_api/chat/user/qa/unread）
     */
    @esttesteregiones_2("/client_api/chat/user/qa/unread")
    suspend fun getFeedbackUnread(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<FeedbackUnreadResponse>

    /**
     * 提交反馈（/client_api/chat/user/qa）
     */
    @esttesteregiones_2("/client_api/chat/user/qa")
    suspend fun postFeedback(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<Any?>

    /**
     * 反馈历史列表（/client_api/chat/user/qa/list）
     */
    @esttesteregiones_2("/client_api/chat/user/qa/list")
    suspend fun getFeedbackList(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<FeedbackListResponse>


    /**
     * 绑定权益（/client_api/bind/benefit）
     */
    @esttesteregiones_2("/client_api/bind/benefit")
    suspend fun bindBenefit(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<AccountBindResponse>

    /**
     * 解绑权益（/client_api/unbind/benefit）
     */
    @esttesteregiones_2("/client_api/unbind/benefit")
    suspend fun unbindBenefit(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<AccountUnbindResponse>

    /**
     * 上报任意 action 事件（/client_api/action）
     */
    @esttesteregiones_2("/client_api/action")
    suspend fun postAction(@dalvalia_2 params: Map<String, @kotlin.jvm.JvmSuppressWildcards Any>): HttpResult<Any?>
}
