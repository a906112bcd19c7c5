/*
 * Keeps state for a template screen: a category list that starts as loading, and a paged template
 * stream. loadAiTemplates pushes a request, and pagingFlow builds a Pager from the newest request,
 * so pagingFlow emits nothing before that call. cachedTemplates reads the cache and touches
 * neither flow.
 */
package com.alvaza.editor.maker.module.templates.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.alvaza.editor.maker.cache.NetworkCache
import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.module.templates.bean.response.TemplateCategoryResponse
import com.alvaza.editor.maker.module.templates.pagesource.TemplatesPagingSource
import com.alvaza.editor.maker.module.templates.repository.TemplateRepository

import pritefen.TemplateRequest

import java.util.ArrayList

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class TemplatesViewModel : ViewModel() {

    val viewedPositions: MutableList<Int> = ArrayList()

    private val categoriesState = MutableStateFlow<Resource<List<TemplateCategoryResponse>>>(
        Resource.loading()
    )
    /**
     * Read-only view; only loadCategories writes the backing state.
     */
    val categoryState: StateFlow<Resource<List<TemplateCategoryResponse>>> = categoriesState.asStateFlow()

    // The latest request is replayed so a new collector gets the current page flow.
    private val fetchRequests = MutableSharedFlow<TemplateRequest>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Each new request cancels the previous Pager's flow and starts one with a fresh
     * TemplatesPagingSource, loading 10 items first and then 10 per page.
     */
    val pagingFlow: Flow<PagingData<AiTemplateResponse>> = fetchRequests.flatMapLatest { request ->
        Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false, initialLoadSize = 10),
            pagingSourceFactory = { TemplatesPagingSource(request) }
        ).flow
    }

    fun loadAiTemplates() {
        viewModelScope.launch {
            // The extra buffer slot with DROP_OLDEST keeps emit from suspending; in a burst of
            // requests the newest one wins.
            fetchRequests.emit(TemplateRequest("0002"))
        }
    }

    fun loadCategories() {
        viewModelScope.launch {
            // Every call starts another collector, so repeated calls leave several collectors
            // writing the same state.
            TemplateRepository.fetchTemplateCategory().collect { categoriesState.emit(it) }
        }
    }

    /**
     * Uses the same code literal that loadAiTemplates puts in its request.
     */
    suspend fun cachedTemplates(): List<AiTemplateResponse> {
        return NetworkCache.getForYouTemplateCategoryData("0002")
    }
}
