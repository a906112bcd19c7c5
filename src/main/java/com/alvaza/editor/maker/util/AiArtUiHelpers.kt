/*
 * Top-level shorthands for converting dp to pixels through SizeUtils and for cancelling a
 * coroutine Job.
 */
package com.alvaza.editor.maker.util

import kotlinx.coroutines.Job

/** Dp to pixels as SizeUtils rounds them. */
fun dp2px(value: Number): Int = SizeUtils.dp2px(value)

/**
 * Gives the same result as dp2px.
 */
fun dpToPx(value: Number): Int = SizeUtils.dp2px(value)

/** Cancels a pending job (a delayed dialog, say). */
fun cancelJob(job: Job) = job.cancel()
