/*
 * Holds the chosen purchase item as a read-only StateFlow that starts as null. sendClose emits 0
 * on closeEvent from viewModelScope.
 */
package com.alvaza.editor.maker.module.purchase.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.bribeza.iap.server.response.purchase.PurchaseItem

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PurchaseViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * With no replay, a value emitted while nothing is collecting is dropped.
     */
    val closeEvent = MutableSharedFlow<Int>()
    private val mutableItem = MutableStateFlow<PurchaseItem?>(null)
    val item: StateFlow<PurchaseItem?>
        get() = mutableItem.asStateFlow()

    fun selectItem(item: PurchaseItem) {
        mutableItem.value = item
    }

    fun sendClose() {
        viewModelScope.launch {
            closeEvent.emit(0)
        }
    }
}
