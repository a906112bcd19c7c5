/*
 * Keeps small pieces of app state in persistent key-value storage through PrefUtil, with each
 * property getter reading one key with a fixed default and each setter writing the new value
 * straight back. The consume and check methods read a stored value and write in the same call, so
 * the second call can return a different answer than the first. Some of them turn a flag off so
 * something is reported only once. Others store the current time so the answer changes only when
 * the day changes. Most writes happen on the calling thread, but exported pictures are saved on a
 * thread pool and prompt history is read and written on the IO dispatcher.
 */
package com.alvaza.editor.maker.cache

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils

import milaro.PrefUtil

import com.blankj.utilcode.util.TimeUtils
import com.alvaza.editor.maker.common.AppExecutors
import com.alvaza.editor.maker.data.model.ExportedPicture
import com.alvaza.editor.maker.data.model.UdPayVipTemplateBean
import com.alvaza.editor.maker.module.aiart.bean.PromptHistory
import com.alvaza.editor.maker.module.login.bean.response.SignInResponse
import com.bribeza.base.app.BaseApplication

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AppCache {

    /**
     * Returns true only when the key has never been written, because true is the default. It then
     * stores false, so every later call returns false. The write is skipped once the flag is
     * already false.
     */
    fun consumeHomeTemplateGuide(): Boolean {
        val first = PrefUtil.getBoolean(KEY_HOME_TEMPLATE_GUIDE, true)
        if (first) {
            PrefUtil.put(KEY_HOME_TEMPLATE_GUIDE, false)
        }
        return first
    }

    /**
     * Has the same once-only result as consumeHomeTemplateGuide, but writes false on every call,
     * including when the stored value is already false.
     */
    fun consumeAiArtStyleGuideVisible(): Boolean {
        val visible = PrefUtil.getBoolean(KEY_AI_ART_STYLE_GUIDE_VISIBLE, true)
        PrefUtil.put(KEY_AI_ART_STYLE_GUIDE_VISIBLE, false)
        return visible
    }


    var autoRemoveWatermark: Boolean
        get() = PrefUtil.getBoolean(KEY_AUTO_REMOVE_WATERMARK, false)
        set(value) = PrefUtil.put(KEY_AUTO_REMOVE_WATERMARK, value)


    /**
     * Reads 0 until a value has been stored.
     */
    var aiArtMultiBatchProduction: Int
        get() = PrefUtil.getInt(KEY_AI_ART_MULTI_BATCH_PRODUCTION, 0)
        set(value) = PrefUtil.put(KEY_AI_ART_MULTI_BATCH_PRODUCTION, value)

    // Stored as a single comma-joined string.
    var galleryScanResult: List<String>
        get() {
            val scanResult = PrefUtil.getString(GALLERY_SCAN_RESULT, "")
            val result = ArrayList<String>()
            // An empty string reads back as an empty list. Any other value comes back split on
            // every comma, so any entry that itself contains a comma splits into several entries.
            if (scanResult.isNotEmpty()) {
                result.addAll(scanResult.split(","))
            }
            return result
        }
        set(value) {
            // A list of "a" and "b" is stored as "a,b". An empty list is stored as "", and so is a
            // list holding a single empty string; both read back as an empty list.
            PrefUtil.put(GALLERY_SCAN_RESULT, TextUtils.join(",", value))
        }


    /**
     * The whole bean is stored under one key. udPayVipTemplate reads it back from the same key.
     */
    fun saveUdPayVipTemplate(bean: UdPayVipTemplateBean) {
        PrefUtil.put(KEY_UD_PAY_VIP_TEMPLATE, bean)
    }

    var textToGenerateCount: Int
        get() = PrefUtil.getInt(KEY_TEXT_TO_GENERATE_COUNT, 0)
        set(value) = PrefUtil.put(KEY_TEXT_TO_GENERATE_COUNT, value)

    /**
     * Returns null when nothing has been saved under the key.
     */
    fun udPayVipTemplate(): UdPayVipTemplateBean? =
        PrefUtil.getData(KEY_UD_PAY_VIP_TEMPLATE, null, UdPayVipTemplateBean::class.java)


    /**
     * This key is declared here, away from the other keys at the end of the object, and is used
     * only by galleryScanResult.
     */
    private const val GALLERY_SCAN_RESULT = "sp_key_home__gallery_scan_result"
    var galleryLastScanId: Long
        get() = PrefUtil.getLong(KEY_GALLERY_LAST_SCAN_ID, 0)
        set(value) = PrefUtil.put(KEY_GALLERY_LAST_SCAN_ID, value)

    var aiRewardCount: Int
        get() = PrefUtil.getInt(KEY_AI_REWARD_COUNT, 0)
        set(value) = PrefUtil.put(KEY_AI_REWARD_COUNT, value)

    /**
     * The write is handed to AppExecutors.fixedThreadPool, so this returns before the data is
     * stored. A loadExportedPictures call made right after may still see the earlier list.
     */
    fun saveExportedPictures(data: List<ExportedPicture>) {
        AppExecutors.fixedThreadPool.execute {
            PrefUtil.put(KEY_EXPORTED_PICTURES, data)
        }
    }

    var userBenefitImageCount: Long
        get() = PrefUtil.getLong(KEY_USER_BENEFIT_IMAGE_COUNT, 0)
        set(value) = PrefUtil.put(KEY_USER_BENEFIT_IMAGE_COUNT, value)

    /**
     * Follows the same once-only pattern as consumeHomeTemplateGuide: true until the first call,
     * then false from then on.
     */
    fun consumeTextToImgInspirationGuide(): Boolean {
        val first = PrefUtil.getBoolean(KEY_TEXT_TO_IMG_INSPIRATION_GUIDE, true)
        if (first) {
            PrefUtil.put(KEY_TEXT_TO_IMG_INSPIRATION_GUIDE, false)
        }
        return first
    }

    /**
     * Reads 0 until a message time has been stored.
     */
    var feedbackLastMessageTime: Long
        get() = PrefUtil.getLong(KEY_FEEDBACK_LAST_MESSAGE_TIME, 0)
        set(value) {
            PrefUtil.put(KEY_FEEDBACK_LAST_MESSAGE_TIME, value)
        }

    var textToRewardCount: Int
        get() = PrefUtil.getInt(KEY_TEXT_TO_REWARD_COUNT, 0)
        set(value) = PrefUtil.put(KEY_TEXT_TO_REWARD_COUNT, value)


    /**
     * When nothing is stored, or after saveLoginUserInfo(null) has removed the key, this returns a
     * newly built SignInResponse instead of null.
     */
    fun loginUserInfo(): SignInResponse {
        return PrefUtil.getData(
            KEY_LOGIN_USER_INFO,
            SignInResponse(),
            SignInResponse::class.java
        )
    }

    var lastSdTaskId: String
        get() = PrefUtil.getString(KEY_LAST_SD_TASK_ID, "")
        set(value) = PrefUtil.put(KEY_LAST_SD_TASK_ID, value)

    fun saveLoginUserInfo(response: SignInResponse?) {
        // A null response removes the key instead of storing null. As a result, loginUserInfo
        // falls back to its default object.
        if (response == null) {
            PrefUtil.remove(KEY_LOGIN_USER_INFO)
        } else {
            PrefUtil.put(KEY_LOGIN_USER_INFO, response)
        }
    }

    /**
     * This and the other request timestamps read 0 until they are first set.
     */
    var lastTemplateCategoryRequestTimestamp: Long
        get() = PrefUtil.getLong(KEY_LAST_TEMPLATE_CATEGORY_REQUEST_TIMESTAMP, 0)
        set(value) = PrefUtil.put(KEY_LAST_TEMPLATE_CATEGORY_REQUEST_TIMESTAMP, value)

    var lastAiArtStyleRequestTimestamp: Long
        get() = PrefUtil.getLong(KEY_LAST_AI_ART_STYLE_REQUEST_TIMESTAMP, 0)
        set(value) = PrefUtil.put(KEY_LAST_AI_ART_STYLE_REQUEST_TIMESTAMP, value)

    var lastAiArtInspirationsSummaryRequestTimestamp: Long
        get() = PrefUtil.getLong(KEY_LAST_AI_ART_INSPIRATIONS_SUMMARY_REQUEST_TIMESTAMP, 0)
        set(value) = PrefUtil.put(KEY_LAST_AI_ART_INSPIRATIONS_SUMMARY_REQUEST_TIMESTAMP, value)

    private const val KEY_LAST_FOR_YOU_TEMPLATE_REQUEST_TIMESTAMP =
        "sp_key_home_last_for_you_template_request_timestamp"

    var lastForYouTemplateRequestTimestamp: Long
        get() = PrefUtil.getLong(KEY_LAST_FOR_YOU_TEMPLATE_REQUEST_TIMESTAMP, 0)
        set(value) = PrefUtil.put(KEY_LAST_FOR_YOU_TEMPLATE_REQUEST_TIMESTAMP, value)


    /**
     * Reads true until something stores false.
     */
    var textToImgHelpGuide: Boolean
        get() = PrefUtil.getBoolean(KEY_TEXT_TO_IMG_HELP_GUIDE, true)
        set(value) = PrefUtil.put(KEY_TEXT_TO_IMG_HELP_GUIDE, value)

    var lastSdTaskFile: String
        get() = PrefUtil.getString(KEY_LAST_SD_TASK_FILE, "")
        set(value) = PrefUtil.put(KEY_LAST_SD_TASK_FILE, value)

    // Falls back to the package's first install time, then to now, and caches the result.
    fun appInstallTime(): Long {
        var time = PrefUtil.getLong(KEY_APP_INSTALL_TIME, 0)
        // The check covers both a missing key, which reads as 0, and any stored value that is not
        // positive.
        if (time <= 0) {
            time = try {
                val context = BaseApplication.getAppContext()
                val packageInfo: PackageInfo =
                    context.packageManager.getPackageInfo(context.packageName, 0)
                // firstInstallTime is in milliseconds since the epoch, the same unit as
                // System.currentTimeMillis used in the fallback.
                packageInfo.firstInstallTime
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                // If the package lookup fails, the current time is used instead. Because it is
                // then stored, later calls return that same value and do not take a new current
                // time.
                System.currentTimeMillis()
            }
            PrefUtil.put(KEY_APP_INSTALL_TIME, time)
        }
        return time
    }

    var aiGenerateCount: Int
        get() = PrefUtil.getInt(KEY_AI_GENERATE_COUNT, 0)
        set(value) = PrefUtil.put(KEY_AI_GENERATE_COUNT, value)

    var videoTemplateGenerateCount: Int
        get() = PrefUtil.getInt(KEY_VIDEO_TEMPLATE_GENERATE_COUNT, 0)
        set(value) = PrefUtil.put(KEY_VIDEO_TEMPLATE_GENERATE_COUNT, value)

    var userBenefitVideoCount: Long
        get() = PrefUtil.getLong(KEY_USER_BENEFIT_VIDEO_COUNT, 0)
        set(value) = PrefUtil.put(KEY_USER_BENEFIT_VIDEO_COUNT, value)

    /**
     * Falls back to an empty list when nothing has been saved. Even so, the return type still
     * allows null.
     */
    fun loadExportedPictures(): List<ExportedPicture>? {
        return PrefUtil.getData(
            KEY_EXPORTED_PICTURES,
            ArrayList<ExportedPicture>(),
            ExportedPicture::class.java
        );
    }

    // Returns true at most once per day, recording the time when it does.
    fun checkRateSecondDay(): Boolean {
        val lastTime =
            PrefUtil.getLong(KEY_RATE_IS_SECOND_DAY, 0)
        // A stored 0 is not today, so the first call ever returns true. Example: if the last
        // stored time was yesterday at 23:00, the call stores now and returns true. A second call
        // later the same day then finds today's time and returns false.
        val isToday = TimeUtils.isToday(lastTime)
        if (isToday) {
            return false
        }
        PrefUtil.put(KEY_RATE_IS_SECOND_DAY, System.currentTimeMillis())
        return true
    }

    /** True on the first call of a day, when the daily free-use counters start again. */
    fun consumeDailyCountsReset(): Boolean {
        val lastTime = PrefUtil.getLong(KEY_DAILY_COUNTS_RESET, 0)
        // Uses the same day check as checkRateSecondDay but with its own key, so the two answers
        // change separately.
        if (TimeUtils.isToday(lastTime)) {
            return false
        }
        PrefUtil.put(KEY_DAILY_COUNTS_RESET, System.currentTimeMillis())
        return true
    }

    suspend fun getPromptHistoryList(): List<PromptHistory> {
        // Runs on Dispatchers.IO, so it can be called from the main thread. It returns an empty
        // list when nothing is stored.
        return withContext(Dispatchers.IO) {
            PrefUtil.getData(
                "file_key__prompt_history_list",
                ArrayList<PromptHistory>(),
                PromptHistory::class.java
            )
        }
    }

    suspend fun setPromptHistoryList(list: List<PromptHistory>) {
        withContext(Dispatchers.IO) {
            // The key literal must match the one in getPromptHistoryList exactly, or the two
            // methods would read and write different entries.
            PrefUtil.put(
                "file_key__prompt_history_list",
                list
            )
        }
    }

    /**
     * These strings are the keys under which values already sit in storage. Changing one makes its
     * existing value unreachable, and the getter then returns its default.
     */
    private const val KEY_HOME_TEMPLATE_GUIDE = "sp_key_home_template_guide"
    private const val KEY_AI_ART_STYLE_GUIDE_VISIBLE = "sp_key_home__ai_art_style_guide_visible"
    private const val KEY_AUTO_REMOVE_WATERMARK = "sp_key_home__auto_remove_watermark"
    private const val KEY_AI_ART_MULTI_BATCH_PRODUCTION = "sp_key_home__ai_art_multi_batch_production"
    private const val KEY_UD_PAY_VIP_TEMPLATE = "sp_key_home__ud_pay_vip_template"
    private const val KEY_TEXT_TO_GENERATE_COUNT = "sp_key_home_text_to_generate_count"
    private const val KEY_GALLERY_LAST_SCAN_ID = "sp_key_home__gallery_last_scan_id"
    private const val KEY_AI_REWARD_COUNT = "sp_key_home_ai_reward_count"
    private const val KEY_EXPORTED_PICTURES = "file_key__save_picture_cache"
    private const val KEY_USER_BENEFIT_IMAGE_COUNT = "sp_key_home_user_benefit_image_count"
    private const val KEY_TEXT_TO_IMG_INSPIRATION_GUIDE = "sp_key_home_text_to_img_inspiration_guide"
    private const val KEY_FEEDBACK_LAST_MESSAGE_TIME = "sp_key_home_feedback_last_message_time"
    private const val KEY_TEXT_TO_REWARD_COUNT = "sp_key_home_text_to_reward_count"
    private const val KEY_LOGIN_USER_INFO = "sp_key_home_login_user_info"
    private const val KEY_LAST_SD_TASK_ID = "sp_key_home_last_sd_task_id"
    private const val KEY_LAST_TEMPLATE_CATEGORY_REQUEST_TIMESTAMP =
        "sp_key_home_last_template_category_request_timestamp"
    private const val KEY_LAST_AI_ART_STYLE_REQUEST_TIMESTAMP =
        "sp_key_home_last_ai_art_style_request_timestamp"
    private const val KEY_LAST_AI_ART_INSPIRATIONS_SUMMARY_REQUEST_TIMESTAMP =
        "sp_key_home_last_ai_art_inspirations_summary_request_timestamp"
    private const val KEY_TEXT_TO_IMG_HELP_GUIDE = "sp_key_home_text_to_img_help_guide"
    private const val KEY_LAST_SD_TASK_FILE = "sp_key_home_last_sd_task_file"
    private const val KEY_APP_INSTALL_TIME = "sp_key_home__app_install_time"
    private const val KEY_AI_GENERATE_COUNT = "sp_key_home_ai_generate_count"
    private const val KEY_VIDEO_TEMPLATE_GENERATE_COUNT = "sp_key_home__video_template_generate_count"
    private const val KEY_USER_BENEFIT_VIDEO_COUNT = "sp_key_home_user_benefit_video_count"
    private const val KEY_RATE_IS_SECOND_DAY = "sp_key_home_rate_is_second_day"
    private const val KEY_DAILY_COUNTS_RESET = "sp_key_home_daily_counts_reset"
}
