/*
 * Turns template and inspiration events (show, click, export, use) into action records and
 * enqueues them on ActionReportUtil for batched upload. Show and click take their module from the
 * caller, and click also stores it. Later export and use calls tag their records with that stored
 * module, so a click has to come first for them to carry the right one.
 */
package com.alvaza.editor.maker.report

import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse

@Suppress("unused")
object TemplateReporter {

    /**
     * Module name strings. defaultModule equals the value currentModule starts with.
     */
    val preCategory = "PreCategory"
    val bottomList = "BottomList"
    val secondLevelList = "SecondlevelList"
    val resultsList = "ResultsList"
    val defaultModule = "default"
    /**
     * Shared by both item kinds: a template click followed by an inspiration export tags the
     * export with the template's module.
     */
    private var currentModule = "default"

    /** The module of the last template or inspiration clicked. */
    fun currentModule() = currentModule


    fun showTemplate(template: AiTemplateResponse, isCache: Boolean, module: String) {
        val action = "tpl_show"
        val cacheAction = "tpl_show_cache"
        // isCache true gives "tpl_show_cache" and false gives "tpl_show". Cached and fresh
        // impressions are reported under separate types.
        val actionType = if (isCache) cacheAction else action
        ActionReportUtil.enqueue(ActionReportUtil.buildTemplateAction(template, actionType, module))
    }


    fun clickInspiration(inspiration: AiArtInspiration, module: String) {
        val action = "tpl_click"

        // Stored before enqueueing so that later use and export calls reuse this module.
        this.currentModule = module
        ActionReportUtil.enqueue(ActionReportUtil.buildInspirationAction(inspiration, action, module))
    }

    fun exportInspiration(template: AiArtInspiration) {
        val action = "tpl_export"
        // Uses the stored module, or "default" if no click has happened yet.
        ActionReportUtil.enqueue(ActionReportUtil.buildInspirationAction(template, action, currentModule))
    }

    fun exportTemplate(template: AiTemplateResponse) {
        val action = "tpl_export"
        ActionReportUtil.enqueue(ActionReportUtil.buildTemplateAction(template, action, currentModule))
    }


    fun clickTemplate(template: AiTemplateResponse, module: String) {
        val action = "tpl_click"
        this.currentModule = module
        ActionReportUtil.enqueue(ActionReportUtil.buildTemplateAction(template, action, module))
    }

    fun showInspiration(inspiration: AiArtInspiration, isCache: Boolean, module: String) {
        val action = "tpl_show"
        val cacheAction = "tpl_show_cache"
        val actionType = if (isCache) cacheAction else action
        ActionReportUtil.enqueue(ActionReportUtil.buildInspirationAction(inspiration, actionType, module))
    }

    fun useTemplate(template: AiTemplateResponse) {
        val action = "tpl_use"

        ActionReportUtil.enqueue(ActionReportUtil.buildTemplateAction(template, action, currentModule))
    }

    fun useInspiration(inspiration: AiArtInspiration) {
        val action = "tpl_use"

        ActionReportUtil.enqueue(ActionReportUtil.buildInspirationAction(inspiration, action, currentModule))
    }
}
