/*
 * Feeds Paging 3 with template pages for one category. Each load first checks a stored flag and an
 * integrity check, then fetches a page from TemplateRepository, caches page 1 in NetworkCache,
 * hides NSFW items for non-VIP users when AdConfig is enabled, stamps AppCache with the request
 * time, and derives the next key from the server's pagination. Failures come back as
 * LoadResult.Error rather than being thrown, and earlier pages are never requested.
 */
package com.alvaza.editor.maker.module.templates.pagesource

import androidx.paging.PagingSource
import androidx.paging.PagingState

import milaro.SpUtil

import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.cache.NetworkCache
import com.alvaza.editor.maker.data.model.Page
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.module.templates.repository.TemplateRepository
import com.alvaza.editor.maker.util.IntegrityChecker
import com.alvaza.editor.maker.util.purchase.VipInfoManager

import istaenimdum.AdConfig
import logging.ErrorLogger
import pritefen.CategoryParams

class TemplatesPagingSource(private val categoryParams: CategoryParams) :
    PagingSource<Int, AiTemplateResponse>() {

    /**
     * Picks the key nearest the anchor: the previous key plus one, or else the next key minus one.
     * For example, a page with prevKey 2 yields 3; with no anchor the result is null.
     */
    override fun getRefreshKey(state: PagingState<Int, AiTemplateResponse>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AiTemplateResponse> {
        // 1. 检查 common_request 状态。如果 install 接口失败，common_request 不会是 true。
        val isCommonRequestEnabled = SpUtil.getBoolean("sp_key_common_request_cv_counter", false)
        if (!isCommonRequestEnabled) {
            // 2. 如果 common_request 为 false，上报错误日志。
            ErrorLogger.report {
            }
            // 3. 返回一个 Error，从而阻止任何网络请求。
            return LoadResult.Error(Exception("install call server failed"))
        }
        // 0. 获取请求的页码，如果为空则默认为第一页
        val page = params.key ?: 1

        val loadParams = Page(
            page.toString(),
            params.loadSize.toString()
        )

        if (IntegrityChecker.isTampered) {
            return LoadResult.Error(Exception())
        }

        // 1. 从网络加载数据
        val response = try {
            TemplateRepository.loadAiTemplates(categoryParams, loadParams)
        } catch (e: Throwable) {
            e.printStackTrace()
            // 如果网络请求失败，仍然返回 Error 状态，不使用缓存
            return LoadResult.Error(e)
        }

        // 2. 如果是第一页，则执行缓存逻辑
        if (page == 1) {
            // 缓存第一页的原始网络数据
            NetworkCache.saveForYouTemplateCategoryData(categoryParams.tagId ?: "", response.list)
        }

        // 3. 非 VIP 且开关开启时，过滤掉 NSFW 模板
        val listWithAds = mutableListOf<AiTemplateResponse>()
        if (!VipInfoManager.getInstance().isVip() && AdConfig.isEnabled()) {
            // Only items whose isNsfw equals 0 survive, so any other value is dropped, and the
            // page can be shorter than loadSize or even empty.
            listWithAds.addAll(response.list.toMutableList().filter { it.isNsfw == 0 })
        } else {
            listWithAds.addAll(response.list)
        }

        // 4. 更新上一次数据请求时间
        AppCache.lastForYouTemplateRequestTimestamp = System.currentTimeMillis()

        // 5. 计算下一页的 key
        val pagination = response.pagination
        // The next key follows the server's currentPage rather than the local page, so currentPage
        // 2 with hasNext gives 3. prevKey stays null, so loading only moves forward.
        val nextKey = if (pagination.hasNext) {
            pagination.currentPage + 1
        } else {
            null
        }

        // 6. 使用 LoadResult.Page 返回成功的结果
        return LoadResult.Page(
            data = listWithAds,
            prevKey = null,
            nextKey = nextKey
        )
    }
}
