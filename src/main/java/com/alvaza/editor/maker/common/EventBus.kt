/*
 * Passes any event object to every current collector of a shared flow. Posting starts a coroutine
 * on the main dispatcher, so callers return at once.
 */
package com.alvaza.editor.maker.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object EventBus {

    private val scope = CoroutineScope(
        Dispatchers.Main
    )

    /**
     * Has no replay and no extra buffer, so an event posted while nothing is collecting is lost.
     */
    private val _events = MutableSharedFlow<Any>()

    val events: SharedFlow<Any> = _events.asSharedFlow()

    fun postEvent(event: Any) {
        scope.launch {
            _events.emit(event)
        }
    }
}
