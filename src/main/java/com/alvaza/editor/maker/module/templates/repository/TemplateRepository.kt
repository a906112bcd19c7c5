/*
 * Supplies AI template categories and paged template lists. The category flow first replays the
 * locally stored categories. Then, if a stored flag allows it, it fetches categories from the
 * remote source. A successful result is filtered by VIP and ad status, emitted and stored locally,
 * while a failure clears a cache entry and emits an error. Template pages come straight from the
 * remote source.
 */
package com.alvaza.editor.maker.module.templates.repository

import istaenimdum.AdConfig
import milaro.SpUtil
import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.data.model.Page
import com.alvaza.editor.maker.data.model.PageList
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.module.templates.bean.response.TemplateCategoryResponse
import com.alvaza.editor.maker.util.TimedCache
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import dratevia.ServerMonitor
import pritefen.TemplateRequest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * @description 模板
 */
object TemplateRepository {

    private val cache: TimedCache<String> = TimedCache(300, TimeUnit.SECONDS)
    private val localDataSource: TemplateLocalDataSource = TemplateLocalDataSource()
    private val remoteDataSource: TemplateRemoteDataSource = TemplateRemoteDataSource()

    /**
     *  AI模板分类
     */
    suspend fun fetchTemplateCategory(): Flow<Resource<List<TemplateCategoryResponse>>> = flow {
        val result = runCatching {
            // When the stored flag is false or absent, the remote call is skipped and the thrown
            // exception lands in result, so collectors get an error instead of remote data.
            if (!SpUtil.getBoolean("sp_key_common_request_cv_counter", false)) {
                ServerMonitor.onInstallCallFailed {}

                throw Exception("install call server failed")
            }

            remoteDataSource.fetchTemplateCategory()
        }

        result.getOrNull()?.let {
            // Non-VIP users with ads enabled only get templates that are not marked NSFW
            val categoryEntities = if (!VipInfoManager.getInstance().isVip() && AdConfig.isEnabled()) {
                // Each category keeps only templates whose isNsfw is 0, so a category flagged 0,
                // 1, 0 keeps two templates; it stays in the list even if all its templates are
                // dropped.
                it.map {
                    val templates = mutableListOf<AiTemplateResponse>().apply {
                        it.templates.forEach { template ->
                            if (template.isNsfw == 0) this.add(template)
                        }
                    }
                    it.copy(templates = templates)
                }
            } else it
            emit(Resource.success(categoryEntities))
            // The filtered list is what gets stored, so the next collection's first emission
            // replays what this user was shown.
            localDataSource.cacheTemplateCategory(categoryEntities)
        } ?: run {
            result.exceptionOrNull()?.let {
                cache.remove(key = "templateCategoryRateKey")
                it.printStackTrace()
                emit(Resource.error(it, null))
            }
        }
    }.onStart {
        emit(Resource.success(localDataSource.getTemplateCategoryCache()))
    }

    suspend fun loadAiTemplates(cta: TemplateRequest, page: Page): PageList<AiTemplateResponse> =
        remoteDataSource.fetchTemplateList(cta, page)
}
