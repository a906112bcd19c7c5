/*
 * Runs suspend blocks at once in the caller's thread instead of dispatching them, and delivers
 * their outcome to a completion continuation. Both startUndispatched variants call the block
 * directly with the completion's thread context installed. They resume the completion only when
 * the block finished without suspending, because a suspended block resumes it itself later.
 * startUndispatchedOrReturn instead runs the block with the ScopeCoroutine as its continuation. It
 * returns either COROUTINE_SUSPENDED or the final value, which fits the return of a suspend
 * function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ixbenia

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

internal fun <T> (suspend () -> T).startUndispatched(completion: Continuation<T>) {
    // probeCoroutineCreated may return a wrapper of completion for debug probes, so every later
    // resume goes through the returned value.
    val probeCompletion = probeCoroutineCreated(completion)
    var result: Any? = null
    try {
        // Runs the block in the current thread with the completion's thread context installed
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            // A suspend lambda can be invoked as a function whose last argument is a Continuation.
            // The call returns either the block's value or COROUTINE_SUSPENDED.
            result = (this as Function1<Continuation<T>, Any?>).invoke(probeCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // An exception from the block, or from restoring the thread context, fails the completion
        // instead of reaching the caller.
        probeCompletion.resumeWith(Result.failure(e))
        return
    }
    if (result === COROUTINE_SUSPENDED) return
    probeCompletion.resumeWith(Result.success(result as T))
}

public fun <R, T> (suspend (R) -> T).startUndispatched(receiver: R, completion: Continuation<T>) {
    val probeCompletion = probeCoroutineCreated(completion)
    var result: Any? = null
    try {
        // Runs the block in the current thread with the completion's thread context installed
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            result = (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, probeCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        probeCompletion.resumeWith(Result.failure(e))
        return
    }
    if (result === COROUTINE_SUSPENDED) return
    probeCompletion.resumeWith(Result.success(result as T))
}

internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(
        receiver: R,
        block: suspend R.() -> T
): Any? {
    // An exception thrown by the block becomes an exceptional completion state
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    // makeCompletingOnce turns the result into the coroutine's final state. Waiting for children
    // is reported as a suspension, and an exceptional state is rethrown with its stack trace
    // recovered against uCont.
    return when {
        // the block suspended
        result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
        else -> when (val state = makeCompletingOnce(result)) {
            // still waiting for children to complete
            COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
            // completed exceptionally
            is CompletedExceptionally -> throw recoverStackTrace(state.cause, uCont)
            // completed with a value
            else -> state.unboxState()
        }
    }
}
