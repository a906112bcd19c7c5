/*
 * Exposes inspiration categories as a state flow that starts in the loading state and holds each
 * Resource the repository emits.
 */
package com.alvaza.editor.maker.module.aiart.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.module.aiart.bean.response.InspirationsCategory
import com.alvaza.editor.maker.module.aiart.repository.AiArtRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class InspirationsViewModel : ViewModel() {
    private val mutableCategories =
        MutableStateFlow<Resource<List<InspirationsCategory>>>(
            Resource.loading(null)
        )
    val categories = mutableCategories.asStateFlow()

    /**
     * Each call launches a new collector in viewModelScope, and overlapping calls all write to the
     * same state, so whichever emits last sets the value.
     */
    fun fetchInspirationsCategories(isRetry: Boolean = false) {
        viewModelScope.launch {
            AiArtRepository.fetchInspirationsCategories(isRetry).collect {
                mutableCategories.emit(it)
            }
        }
    }
}
