/*
 * Starts coroutines through their context's interceptor in cancellable mode. If starting throws,
 * failCompletion hands the exception to a continuation and then rethrows it. Each starter wraps
 * its start in a try block whose catch calls failCompletion, so the caller sees the failure both
 * as a failed resumption and as a thrown exception.
 */
@file:OptIn(InternalCoroutinesApi::class)

package ixbenia

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Resumes [continuation] with the failure [e] and rethrows it.
 */
private fun failCompletion(continuation: Continuation<*>, e: Throwable) {
    continuation.resumeWith(
        Result.failure(e)
    )
    throw e
}

public fun Continuation<Unit>.startCoroutineCancellableOrFail(receiver: Continuation<*>) {
    try {
        val completable = intercepted()
        completable.resumeCancellableWith(
            Result.success(
                Unit
            )
        )
    } catch (e: Throwable) {
        // The failure goes to receiver, not to this continuation, so receiver is the one resumed
        // with the exception before the rethrow.
        failCompletion(receiver, e)
    }
}

public fun <R, T> (suspend (R) -> T).startCoroutineCancellableOrFail(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        // createCoroutineUnintercepted binds the block to receiver and completion without running
        // it. intercepted routes the first resumption through the context's interceptor.
        // onCancellation is passed on unchanged to resumeCancellableWith.
        val completable = createCoroutineUnintercepted(receiver, completion).intercepted()
        completable.resumeCancellableWith(
            Result.success(
                Unit
            ),
            onCancellation
        )
    } catch (e: Throwable) {
        failCompletion(completion, e)
    }
}

internal fun <T> (suspend () -> T).startCoroutineSafely(
        completion: Continuation<T>
) {
    try {
        val completable = createCoroutineUnintercepted(completion).intercepted()
        completable.resumeCancellableWith(
                Result.success(
                        Unit
                )
        )
    } catch (e: Throwable) {
        failCompletion(completion, e)
    }
}
