/*
 * Collects user-action records in a bounded in-memory queue and uploads them in batches from an IO
 * coroutine. Callers build an ActionInfo with one of the build methods and pass it to enqueue. The
 * first enqueue while reporting is false starts a loop that relaunches itself. Each pass waits,
 * polls a batch, posts it and schedules the next pass. The loop ends once nothing is counted as
 * pending.
 */
package com.alvaza.editor.maker.report

import com.blankj.utilcode.util.GsonUtils
import com.alvaza.editor.maker.data.model.ActionExtraInfo
import com.alvaza.editor.maker.data.model.ActionInfo
import com.alvaza.editor.maker.data.model.ActionParams
import com.alvaza.editor.maker.http.RequestContent
import com.alvaza.editor.maker.http.AiArtClient
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ActionReportUtil {

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * True while a report loop is scheduled. Enqueue reads it so it does not start a second loop,
     * and a pass clears it when nothing is pending.
     */
    @Volatile
    private var reporting = false
    /**
     * Counts actions put but not yet polled. It is incremented after put and decremented only when
     * poll returns an item.
     */
    private val pendingCount = AtomicInteger()

    /**
     * The capacity is 5000. Once the queue is full, put in enqueue blocks the calling thread until
     * a pass polls an item off.
     */
    private val queue: BlockingQueue<ActionInfo> = LinkedBlockingQueue<ActionInfo>(5000)
    /**
     * Copied as is_fcm into every action built here.
     */
    private var fcm = false

    // Sends queued actions in batches every 2 seconds until the queue is drained.
    private fun startActionReport() {
        scope.launch(Dispatchers.IO) {
            runCatching {
                delay(2000)
                // A pass that finds the flag cleared or nothing pending ends the loop, so the next
                // enqueue starts a fresh one.
                if (!reporting || pendingCount.get() <= 0) {
                    reporting = false
                    return@launch
                }
                val actionList = ArrayList<ActionInfo>()
                // Batch size example: with 25 pending, 21 polls run; with 3 pending, 4 polls run.
                // A poll on an empty queue yields null and is skipped.
                if (pendingCount.get() >= 20) {
                    repeat(20 + 1) {
                        pollAction()?.let { action -> actionList.add(action) }
                    }
                } else {
                    repeat(pendingCount.get() + 1) {
                        pollAction()?.let { action -> actionList.add(action) }
                    }
                }

                if (actionList.size > 0) {
                    // A failing post is caught, so the loop still reschedules; the polled actions
                    // are not put back in the queue.
                    runCatching {
                        AiArtClient.service.postAction(
                            RequestContent.create(
                                ActionParams(
                                    actionList
                                )
                            )
                        )
                    }
                    // Only a non-empty batch chains the next pass, which waits again before
                    // polling.
                    startActionReport()
                }
            }
        }
    }


    private fun pollAction(): ActionInfo? {
        // Decrements only when an item was really taken, which keeps pendingCount in step with the
        // queue.
        return queue.poll()?.also { pendingCount.decrementAndGet() }
    }

    fun enqueue(action: ActionInfo) {
        queue.put(action)
        pendingCount.incrementAndGet()
        if (!reporting) {
            reporting = true
            startActionReport()
        }
    }

    /**
     * Stamps the action with the current time. A null module becomes "default", and extra holds
     * the tag id, template type and VIP state as a JSON string.
     */
    fun buildTemplateAction(template: AiTemplateResponse, actionType: String, module: String?): ActionInfo {
        val actionObj = ActionInfo().apply {
            this.id = template.id
            this.action = actionType
            this.ts = System.currentTimeMillis()
            val extraInfo = ActionExtraInfo().apply {
                this.tag_id = template.tagId
                this.is_fcm = this@ActionReportUtil.fcm
                this.template_type = "template"
                this.module = module ?: "default"
                this.isVip = VipInfoManager.getInstance().isVip()
            }
            extra = GsonUtils.toJson(extraInfo).toString()
        }
        return actionObj
    }

    /**
     * Same shape as buildTemplateAction, but id comes from styleId and extra carries the NSFW flag
     * instead of a tag id.
     */
    fun buildInspirationAction(template: AiArtInspiration, actionType: String, module: String?): ActionInfo {
        val actionObj = ActionInfo().apply {
            this.id = template.styleId
            this.action = actionType
            this.ts = System.currentTimeMillis()
            val extraInfo = ActionExtraInfo().apply {
                this.is_fcm = this@ActionReportUtil.fcm
                this.template_type = "inspiration"
                this.module = module ?: "default"
                this.isNsfw = template.isNsfw
                this.isVip = VipInfoManager.getInstance().isVip()
            }
            extra = GsonUtils.toJson(extraInfo).toString()
        }
        return actionObj
    }

}
