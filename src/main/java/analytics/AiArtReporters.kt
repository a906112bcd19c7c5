/*
 * Stateless objects turn each AI Art action into an event name and a Bundle built with bundleOf,
 * then pass both to dortara.EventLogger; only EventTracker goes to Text2ImgAdvancedLogger instead.
 * Nothing is stored, so calls can come in any order. The two extension functions add batch and
 * page variants to EventReporter without changing the object. Each event's keys are fixed here, so
 * renaming a key changes what reaches the logger.
 */
package analytics

import androidx.core.os.bundleOf
import dortara.EventLogger

/*
 * The AI Art tab's analytics events, each sent through EventLogger (Firebase and AppsFlyer) with
 * its values as parameters.
 */

object EventReporter {
    /**
     * A trigger left out is still put into the Bundle, as a null value under trigger, not dropped.
     */
    fun logEvent(name: String, source: String, trigger: String? = null) =
        EventLogger.logEvent(name, bundleOf("source" to source, "trigger" to trigger))

    fun logStyleEvent(name: String, source: String, styleId: String, trigger: String) =
        EventLogger.logEvent(name, bundleOf("source" to source, "style_id" to styleId, "trigger" to trigger))

    /** A step of the generate funnel, reported as its own conversion event. */
    fun logConversion(name: String, source: String) =
        EventLogger.logEvent("conversion_$name", bundleOf("source" to source))
}

object GuideReporter {
    /** Guide step (1 shown, 2 skipped, 3 clicked) of the given guide. */
    fun report(step: Int, guide: Int) = EventLogger.logEvent("txt2img_guide", bundleOf("step" to step, "guide" to guide))

    /**
     * Passes no Bundle at all, unlike the other calls, whose unset values are null entries.
     */
    fun reportReferenceImage() = EventLogger.logEvent("txt2img_reference_image", null)
}

object InspirationReporter {
    fun reportClick(page: Int, position: Int, tagId: String) =
        EventLogger.logEvent("inspiration_click", bundleOf("page" to page, "position" to position, "tag_id" to tagId))
}

object MysteriousRewardReporter {
    /** 1: the reward entry was clicked; 2: the reward was generated. */
    fun reportClick(action: Int) = EventLogger.logEvent("mysterious_reward_click", bundleOf("action" to action))
}

object PromptReporter {
    fun reportGenerate(source: Int, edited: Boolean) =
        EventLogger.logEvent("prompt_generate", bundleOf("source" to source, "edited" to edited))
}

object RewardReporter {
    fun reportResult(result: String) = EventLogger.logEvent("new_user_reward_result", bundleOf("result" to result))
}

object StyleReporter {
    fun reportChange(source: Int) = EventLogger.logEvent("style_change", bundleOf("source" to source))
}

/** The advanced settings dialog's events (its logger): page steps (0 shown, 1 action) and control touches. */
object EventTracker {
    /**
     * Uses the logger's two-argument form with action defaulting to null; log below uses its
     * three-argument form.
     */
    fun track(step: Int, action: String? = null) = dortara.Text2ImgAdvancedLogger.log(step, action)

    /** A touch on a setting's control (enabled 1) or on its VIP cover (enabled 0). */
    fun log(type: Int, item: String, enabled: Int) = dortara.Text2ImgAdvancedLogger.log(type, item, enabled)
}

/** A batch generation of [count] pictures. */
fun EventReporter.logBatch(name: String, source: String? = null, count: Int) =
    EventLogger.logEvent(name, bundleOf("source" to source, "count" to count))

/**
 * The page goes under the same source key that logEvent uses.
 */
fun EventReporter.report(event: String, page: String) = EventLogger.logEvent(event, bundleOf("source" to page))

/** The generate screen's steps (0 start, 3 finished, 4 left) and results. */
object GenerateReporter {
    fun report(step: Int, vip: Int) = EventLogger.logEvent("txt2img_generate", bundleOf("step" to step, "vip" to vip))

    fun reportResult(result: Int, fake: Int, contentLabelId: String) =
        EventLogger.logEvent("txt2img_generate_result", bundleOf("result" to result, "fake" to fake, "content_label_id" to contentLabelId))

    fun reportWaitTips() = EventLogger.logEvent("txt2img_wait_tips", null)
}
