/*
 * Each suspend function wraps one AI art network call. It builds a request body with
 * RequestContent.create, sends it through the shared AiArtClient.service, and unwraps the reply
 * with requireData before returning it. The class holds no fields and no state between calls, so
 * the methods are independent and can be called in any order.
 */
package com.alvaza.editor.maker.module.aiart.repository

import com.alvaza.editor.maker.data.model.Page
import com.alvaza.editor.maker.http.AiArtClient
import com.alvaza.editor.maker.http.RequestContent
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspirationSummary
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtStyle
import com.alvaza.editor.maker.module.aiart.bean.response.InspirationsCategory
import com.alvaza.editor.maker.module.aiart.bean.response.InspirationsPageList
import com.alvaza.editor.maker.module.aiart.bean.response.SdPromptResponse
import com.alvaza.editor.maker.module.aiart.bean.response.SensitiveCheckResult
import com.alvaza.editor.maker.util.requireData
import pritefen.InspirationFilter
import mineto.RandomParam
import mineto.SensitiveCheckRequest
import mineto.StyleRequest

class AiArtRemoteDataSource {

    /**
     * Uses the argument-free RequestContent.create() overload, as do the other methods here that
     * take no input.
     */
    suspend fun fetchAiArtInspirationSummary(): List<AiArtInspirationSummary> {
        return AiArtClient.service.getInspirationSummaries(RequestContent.create()).requireData()
    }

    suspend fun fetchAiArtInspirations(
        inspirationFilter: InspirationFilter?,
        pageInfo: Page,
    ): InspirationsPageList<AiArtInspiration> {
        // A null filter selects the overload that sends only the page info, so no filter is sent
        // at all; otherwise the filter and the page go out together.
        return AiArtClient.service.getInspirations(
            if (inspirationFilter == null) RequestContent.create(pageInfo)
            else RequestContent.create(inspirationFilter, pageInfo)
        ).requireData()
    }

    /**
     * The StyleRequest is passed unchanged to the result-recommendations endpoint.
     */
    suspend fun fetchMoreStyleInspirations(request: StyleRequest): List<AiArtInspiration> {
        return AiArtClient.service.getResultRecommendations(RequestContent.create(request))
            .requireData()
    }

    suspend fun fetchSdPrompt(): List<SdPromptResponse> {
        return AiArtClient.service.getSdPrompts(RequestContent.create()).requireData()
    }

    suspend fun fetchInspirationReward(): List<AiArtInspiration> {
        return AiArtClient.service.getInspirationRewards(RequestContent.create()).requireData()
    }

    /**
     * Unlike most methods here, this returns a single SensitiveCheckResult rather than a list.
     */
    suspend fun sensitiveCheck(request: SensitiveCheckRequest): SensitiveCheckResult {
        return AiArtClient.service.checkSensitive(RequestContent.create(request)).requireData()
    }

    /**
     * The RandomParam is forwarded to the recommended-inspirations endpoint.
     */
    suspend fun fetchRandomInspiration(params: RandomParam): List<AiArtInspiration> {
        return AiArtClient.service.getRecommendedInspirations(RequestContent.create(params)).requireData()
    }

    suspend fun fetchInspirationsCategories(): List<InspirationsCategory> {
        return AiArtClient.service.getInspirationCategories(RequestContent.create()).requireData()
    }

    /**
     * The unwrapped reply is returned as it stands, with no filtering or caching of styles.
     */
    suspend fun fetchAiArtStyle(): List<AiArtStyle> {
        return AiArtClient.service.getAiStyles(RequestContent.create()).requireData()
    }
}
