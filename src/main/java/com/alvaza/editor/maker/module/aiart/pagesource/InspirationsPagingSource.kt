/*
 * Loads pages of inspirations for one category from the repository for the Paging library, moving
 * forward only. Keys are 1-based page numbers, and the next key comes from the server's pagination
 * rather than the requested key. When ads are shown (the user is not VIP and ads are enabled),
 * items flagged NSFW are dropped before the page is returned.
 */
package com.alvaza.editor.maker.module.aiart.pagesource

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.alvaza.editor.maker.data.model.Page
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.bean.response.InspirationsPageList
import com.alvaza.editor.maker.module.aiart.repository.AiArtRepository
import com.alvaza.editor.maker.util.NetworkUtil as NetworkUtils
import com.alvaza.editor.maker.util.purchase.VipInfoManager

import pritefen.CategoryParams

import istaenimdum.AdConfig

class InspirationsPagingSource(
    private val categoryParams: CategoryParams
) : PagingSource<Int, AiArtInspiration>() {
    override fun getRefreshKey(state: PagingState<Int, AiArtInspiration>): Int? {
        // Since load always returns a null prevKey, this falls back to nextKey minus one; a page
        // with nextKey 4 gives a refresh key of 3.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AiArtInspiration> {
        // When offline, the load returns an error before any request is made.
        if (NetworkUtils.isOffline()) {
            return LoadResult.Error(Exception())
        }
        // The initial load has no key, so it starts at page 1.
        val currentPage = params.key ?: 1
        val inspirationsPageList: InspirationsPageList<AiArtInspiration> = try {
            AiArtRepository.fetchInspirations(
                categoryParams,
                Page(currentPage.toString(), params.loadSize.toString())
            )
        } catch (t: Throwable) {
            t.printStackTrace()
            // A failed fetch becomes an error result for the pager instead of propagating.
            return LoadResult.Error(t)
        }

        var nextKey: Int? = null
        val pagination = inspirationsPageList.pagination
        if (pagination.hasNext) {  // 当还有下一页时才设置nextKey
            // For example, a server currentPage of 2 with hasNext gives key 3, while no further
            // page leaves the key null and ends loading.
            nextKey = pagination.currentPage + 1  // 使用当前页+1作为下一页的key
        }

        val ads = !VipInfoManager.getInstance().isVip() && AdConfig.isAdEnabled()
        val inspirations: MutableList<AiArtInspiration> = ArrayList()
        if (ads) {
            // Only items whose isNsfw is 0 are kept, so a page can hold fewer than loadSize items.
            inspirations.addAll(
                inspirationsPageList.inspirations.toMutableList()
                    .filter { it.isNsfw == 0 }
            )
        } else {
            inspirations.addAll(inspirationsPageList.inspirations)
        }

        return LoadResult.Page(
            data = inspirations,
            prevKey = null,
            nextKey = nextKey
        )
    }
}
