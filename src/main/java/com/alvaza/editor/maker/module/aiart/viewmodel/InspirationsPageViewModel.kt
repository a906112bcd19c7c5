/*
 * Turns tag selections into paged lists of inspirations. fetchInspirations pushes a tag id into a
 * shared flow, and inspirationsList builds a new 20-item Pager whenever a different tag arrives,
 * replacing the previous one.
 */
package com.alvaza.editor.maker.module.aiart.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.pagesource.InspirationsPagingSource
import pritefen.dalvalia_2
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

internal class InspirationsPageViewModel : ViewModel() {
    /**
     * Replay of 1 hands the latest tag to new collectors, and with one extra slot and DROP_OLDEST,
     * emit never suspends and only the newest pending tag is kept.
     */
    private val tagIdFlow =
        MutableSharedFlow<String?>(
            replay = 1,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    val tagIds = mutableListOf<Int>()

    fun fetchInspirations(tagId: String?) {
        viewModelScope.launch {
            tagIdFlow.emit(tagId)
        }
    }

    /**
     * A repeated tag, including null twice, is filtered out, so no Pager is rebuilt, and
     * flatMapLatest cancels the old paging flow when the tag changes.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val inspirationsList: Flow<PagingData<AiArtInspiration>> = tagIdFlow.distinctUntilChanged().flatMapLatest { tagId ->
        Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 20,
            ),
            pagingSourceFactory = {
                InspirationsPagingSource(
                    dalvalia_2(tagId)
                )
            }
        ).flow
    }.distinctUntilChanged()
}
