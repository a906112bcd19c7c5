/*
 * Pages templates for one tag at a time: fetchTemplateCategoryList pushes a tag id into a shared
 * flow, each tag builds a pager of 10-item pages, and the result is cached in the view model's
 * scope so collectors share one stream.
 */
package com.alvaza.editor.maker.module.templates.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.module.templates.pagesource.TemplatesPagingSource

import pritefen.dalvalia_2

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest

@OptIn(ExperimentalCoroutinesApi::class)
class TemplateCategoryViewModel : ViewModel() {

    val tagIds: MutableList<Int> = ArrayList()

    /**
     * Replay of 1 hands the latest tag to late collectors, and DROP_OLDEST lets emit never wait;
     * nothing pages until a first tag arrives.
     */
    private val tagFlow: MutableSharedFlow<String> = MutableSharedFlow<String>(
        1, 1,
        BufferOverflow.DROP_OLDEST
    )

    // Every new tag id cancels the previous pager and starts paging that tag's templates.
    val categoryTemplates: Flow<PagingData<AiTemplateResponse>> = tagFlow
        .flatMapLatest { tag ->
            (
                Pager(
                    PagingConfig(
                        pageSize = 10,
                        enablePlaceholders = false,
                        initialLoadSize = 10
                    ),
                ) {
                    // The lambda runs each time the pager needs a source, giving a fresh one after
                    // every invalidation.
                    TemplatesPagingSource(
                        dalvalia_2(tag)
                    )
                }.flow
            )
        }
        .cachedIn(viewModelScope)

    /**
     * Sending the same tag again still restarts paging, because a shared flow does not skip
     * repeated values.
     */
    fun fetchTemplateCategoryList(tagId: String) {
        viewModelScope.launch {
            tagFlow.emit(tagId)
        }
    }
}
