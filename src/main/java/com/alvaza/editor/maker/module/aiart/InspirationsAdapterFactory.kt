/*
 * Supplies a new AiArtInspirationSummaryAdapter on each call, through delegation to a lambda.
 */
package com.alvaza.editor.maker.module.aiart

import com.alvaza.editor.maker.module.aiart.adapter.AiArtInspirationSummaryAdapter

internal object InspirationsAdapterFactory : Function0<AiArtInspirationSummaryAdapter> by ({ AiArtInspirationSummaryAdapter() })
