/*
 * Reads SdResult fields and turns every emission of the task-failed flow into an error Resource
 * carrying no data. It also lets a Resource be handled in a chain such as processData {
 * }.otherwise { }, since both handlers return the same Resource.
 */
package com.alvaza.editor.maker.module.aiart

import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.common.Status
import com.alvaza.editor.maker.common.viewmodel.SDTaskViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ralvavel.SdResult

/* The SD task state under the names the generating screen reads it by. */

internal fun SdResult.comiteturenimipsum() = startTimestamp
internal fun SdResult.quasicognitioquedefinitio() = pos
internal fun SdResult.deregionesde() = process
internal fun SdResult.disserendietiamsia() = urls
internal fun SdResult.enimiustuset() = status

/** A task that could not be created, as an error result. */
internal fun SDTaskViewModel.taskFailures(): Flow<Resource<SdResult>> =
    _onTaskFailedFlow.map { Resource.error<SdResult>("", null) }

/** Runs the block on the data of a result that is not an error. */
internal inline fun <T> Resource<T>.processData(block: (T) -> Unit): Resource<T> {
    // Loading results that carry data also reach the block, while results with null data never do.
    if (status != Status.ERROR) data?.let(block)
    return this
}

/** Runs the block with the message and data of an error result. */
internal inline fun <T> Resource<T>.otherwise(block: (String?, T?) -> Unit): Resource<T> {
    if (status == Status.ERROR) block(message, data)
    return this
}
