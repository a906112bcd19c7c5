package com.alvaza.editor.maker.module.aiart.repository

import com.alvaza.editor.maker.data.model.Page
import com.alvaza.editor.maker.http.HttpClient
import com.alvaza.editor.maker.http.RequestContent
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspirationSummary
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtStyle
import com.alvaza.editor.maker.module.aiart.bean.response.InspirationsCategory
import com.alvaza.editor.maker.module.aiart.bean.response.InspirationsPageList
import com.alvaza.editor.maker.module.aiart.bean.response.SdPromptResponse
import com.alvaza.editor.maker.module.aiart.bean.response.SensitiveCheckResult
import com.alvaza.editor.maker.util.unwrap
import pritefen.InspirationFilter
import mineto.RandomParam
import mineto.SensitiveCheckRequest
import mineto.StyleRequest

/**
 * Each call builds its request body with RequestContent.create and hands the response to unwrap,
 * so what callers get on an unsuccessful response is decided by unwrap and not by this class.
 */
class AiArtRemoteDataSource {

    /**
     * Takes no arguments, so the request body comes from RequestContent.create with nothing passed
     * in.
     */
    suspend fun fetchAiArtInspirationSummary(): List<AiArtInspirationSummary> {
        return HttpClient.getAiArtApi().inspirationSummary(RequestContent.create()).unwrap()
    }

    suspend fun fetchAiArtInspirations(
        inspirationFilter: InspirationFilter?,
        pageInfo: Page,
    ): InspirationsPageList<AiArtInspiration> {
        // A null filter selects the page-only request body rather than passing null into the
        // filtered overload, so an absent filter and an empty filter can reach the server as
        // different bodies.
        return HttpClient.getAiArtApi().inspirations(
            if (inspirationFilter == null) RequestContent.create(pageInfo)
            else RequestContent.create(inspirationFilter, pageInfo)
        ).unwrap()
    }

    suspend fun fetchMoreStyleInspirations(request: StyleRequest): List<AiArtInspiration> {
        return HttpClient.getAiArtApi().moreStyleInspirations(RequestContent.create(request))
            .unwrap()
    }

    suspend fun fetchSdPrompt(): List<SdPromptResponse> {
        return HttpClient.getAiArtApi().sdPrompt(RequestContent.create()).unwrap()
    }

    suspend fun fetchInspirationReward(): List<AiArtInspiration> {
        return HttpClient.getAiArtApi().inspirationReward(RequestContent.create()).unwrap()
    }

    suspend fun sensitiveCheck(request: SensitiveCheckRequest): SensitiveCheckResult {
        return HttpClient.getAiArtApi().sensitiveCheck(RequestContent.create(request)).unwrap()
    }

    /**
     * The caller supplies params; they are passed through unchanged into the request body.
     */
    suspend fun fetchRandomInspiration(params: RandomParam): List<AiArtInspiration> {
        return HttpClient.getAiArtApi().randomInspiration(RequestContent.create(params)).unwrap()
    }

    suspend fun fetchInspirationsCategories(): List<InspirationsCategory> {
        return HttpClient.getAiArtApi().inspirationsCategories(RequestContent.create()).unwrap()
    }

    suspend fun fetchAiArtStyle(): List<AiArtStyle> {
        return HttpClient.getAiArtApi().aiArtStyles(RequestContent.create()).unwrap()
    }
}
