/*
 * Serves the AI Art screens' data by pairing a remote source with a local store and the
 * NetworkCache memory cache. Most reads return a cold Flow of Resource that may first emit a
 * cached list and then the fresh remote list, and catch turns a thrown error into an error
 * Resource. Style, summary and category lists from the remote source are saved locally before they
 * are emitted, so the next cached read sees them. Prompt tags are refreshed only after the
 * eight-hour window kept in this object's state, and two methods return a single Resource instead
 * of a Flow.
 */
package com.alvaza.editor.maker.module.aiart.repository

import com.alvaza.editor.maker.cache.NetworkCache
import mineto.RandomParam
import mineto.SensitiveCheckRequest
import mineto.StyleRequest as StyleInspirationRequest
import pritefen.InspirationFilter as InspirationsRequest
import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.data.model.Page
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspirationSummary
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtStyle
import com.alvaza.editor.maker.module.aiart.bean.response.InspirationsCategory
import com.alvaza.editor.maker.module.aiart.bean.response.InspirationsPageList
import com.alvaza.editor.maker.module.aiart.bean.response.SdPromptResponse
import com.alvaza.editor.maker.module.aiart.bean.response.SensitiveCheckResult
import com.alvaza.editor.maker.util.TimedCache
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

object AiArtRepository {

    internal val remoteDataSource = AiArtRemoteDataSource()
    val localDataSource = AiArtLocalDataSource()
    private val stringCache = TimedCache<String>(300, TimeUnit.SECONDS)
    /** When the prompt tags were last fetched; they are fetched again after 8 hours. */
    private var sdPromptUpdateTime = 0L

    /**
     * With useCache and a non-empty stored list, collectors get two success emissions: the cached
     * list, then the remote one. A null or empty cache is skipped. If the fetch or the save
     * throws, catch emits an error after any cached emission, so a collector can see success
     * followed by error.
     */
    suspend fun fetchAiArtStyle(useCache: Boolean = false): Flow<Resource<List<AiArtStyle>>> = flow {
        if (useCache) {
            val cache = localDataSource.getAiArtStyleListCache()
            if (!cache.isNullOrEmpty()) {
                emit(Resource.success(cache))
            }
        }

        val resp = remoteDataSource.fetchAiArtStyle()
        localDataSource.saveAiArtStyleListCache(resp)
        emit(Resource.success(resp))
    }.catch { e ->
        emit(Resource.error(e))
    }

    suspend fun fetchMoreStyleInspirations(styleId: String): Resource<List<AiArtInspiration>> {
        val result = runCatching {
            remoteDataSource.fetchMoreStyleInspirations(
                StyleInspirationRequest(styleId)
            )
        }
        return if (result.isSuccess) {
            //非年费会员的大陆用户，过滤掉 nsfw 图片
            val inspirations = if (!VipInfoManager.getInstance().isVip() && LocaleUtils.isChinaMainland()) {
                // Any non-zero isNsfw drops an item, so isNsfw values 0, 1 and 0 keep the first
                // and third items.
                result.getOrNull()?.filter { item ->
                    item.isNsfw == 0
                }
            } else {
                result.getOrNull()
            }
            Resource.success(inspirations)
        } else {
            // With no exception present, a new plain Exception is used so the error Resource is
            // never built from null.
            Resource.error(result.exceptionOrNull() ?: Exception())
        }
    }

    suspend fun fetchAiArtInspirationSummary(useCache: Boolean): Flow<Resource<List<AiArtInspirationSummary>>> = flow {
        if (useCache) {
            val cache = localDataSource.getAiArtInspirationsSummaryListCache()
            if (!cache.isNullOrEmpty()) {
                emit(Resource.success(cache))
            }
        }

        val resp = remoteDataSource.fetchAiArtInspirationSummary()
        localDataSource.saveAiArtInspirationsSummaryListCache(resp)
        emit(Resource.success(resp))
    }.catch { e ->
        emit(Resource.error(e))
    }

    /**
     * The inspirations of the AI Art tab, in the order of their summaries (cached first, then
     * fresh); with isFake, the guide's list (cached, else the bundled one) stands in.
     */
    suspend fun fetchInspirationList(isFake: Boolean): Flow<Resource<List<AiArtInspiration>>> =
        if (isFake) {
            // Never touches the network and emits once, with an empty list when the guide list is
            // null.
            flow { emit(Resource.success(localDataSource.getGuideRandomInspirationList().orEmpty())) }
        } else {
            // Each summary emission keeps its status and message and flattens the inspirations in
            // order, so summaries A{a1,a2} and B{b1} give [a1,a2,b1]. Error emissions carry null
            // data.
            fetchAiArtInspirationSummary(true).map { r -> Resource(r.status, r.data?.flatMap { it.inspirations }, r.message) }
        }

    /**
     * Emits once, either the rewards or an error, with no cached value first.
     */
    suspend fun fetchInspirationReward(): Flow<Resource<List<AiArtInspiration>>> = flow {
        val rs = remoteDataSource.fetchInspirationReward()
        emit(Resource.success(rs))
    }.catch { e ->
        emit(Resource.error(e))
    }

    /**
     * Follows the cache-then-remote pattern of fetchAiArtStyle, using the category store.
     */
    suspend fun fetchInspirationsCategories(useCache: Boolean): Flow<Resource<List<InspirationsCategory>>> = flow {
        if (useCache) {
            val dbCache = localDataSource.getAiArtInspirationsCategoryCache()
            if (!dbCache.isNullOrEmpty()) {
                emit(Resource.success(dbCache))
            }
        }

        val remoteResource = remoteDataSource.fetchInspirationsCategories()
        localDataSource.saveAiArtInspirationsCategoryCache(remoteResource)
        emit(Resource.success(remoteResource))
    }.catch { e ->
        emit(Resource.error(e))
    }

    /**
     * Nothing is cached or wrapped in Resource here, so a failure reaches the caller as an
     * exception.
     */
    suspend fun fetchInspirations(
        request: InspirationsRequest,
        pageSize: Page
    ) = remoteDataSource.fetchAiArtInspirations(request, pageSize)

    suspend fun fetchSdPrompt(useCache: Boolean): Flow<Resource<List<SdPromptResponse>>> {
        // The cache snapshot and its age are taken when this method is called, not when the flow
        // is collected, so a flow collected later judges freshness by the call time.
        val memoryCache = NetworkCache.getSdPromptList()
        val expireTime = System.currentTimeMillis() - sdPromptUpdateTime
        return flow {
            // A list fetched nine hours ago is past the eight-hour limit, so the network is asked
            // even with useCache. While sdPromptUpdateTime is still 0, the age is the whole
            // current epoch time, so that call goes to the network.
            if (useCache && !memoryCache.isNullOrEmpty() && expireTime < TimeUnit.HOURS.toMillis(8)) {
                emit(Resource.success(memoryCache))
                // Returning ends the flow, so the cached list is the only emission.
                return@flow
            }

            val data = remoteDataSource.fetchSdPrompt()
            NetworkCache.setSdPromptList(data)
            // The time is set only after a successful fetch, so a failure does not extend the
            // cached list's life.
            sdPromptUpdateTime = System.currentTimeMillis()
            emit(Resource.success(data))
        }.catch { e ->
            // 请求失败时回退到内存缓存
            if (!memoryCache.isNullOrEmpty()) {
                emit(Resource.success(memoryCache))
            } else {
                emit(Resource.error(e))
            }
        }
    }

    /**
     * The remote list is not written back to NetworkCache here, so the cached branch only shows
     * what other code stored.
     */
    suspend fun fetchRandomInspiration(useCache: Boolean): Flow<Resource<List<AiArtInspiration>>> = flow {
        if (useCache) {
            val memoryCache = NetworkCache.getRandomInspirationList()
            if (!memoryCache.isNullOrEmpty()) {
                emit(Resource.success(memoryCache))
            }
        }

        val data = remoteDataSource.fetchRandomInspiration(RandomParam())
        emit(Resource.success(data))
    }.catch { e ->
        if (!useCache) {
            emit(Resource.error(e))
        }
    }

    suspend fun sensitiveCheckV2(
        request: SensitiveCheckRequest
    ): Resource<SensitiveCheckResult> {
        val result = runCatching {
            remoteDataSource.sensitiveCheck(request)
        }
        if (result.isFailure) {
            // Only the exception's message is kept in the error Resource; the exception itself is
            // dropped.
            return Resource.error(result.exceptionOrNull()?.message, null)
        }
        return Resource.success(result.getOrNull()!!)
    }

    //敏感词检测
    suspend fun sensitiveCheck(request: SensitiveCheckRequest): Flow<Resource<SensitiveCheckResult>> = flow {
        // Same check as sensitiveCheckV2 but delivered as a one-shot Flow. runCatching turns a
        // failure into an emitted error instead of an exception thrown to the collector.
        val resource = runCatching {
            remoteDataSource.sensitiveCheck(request)
        }
        if (resource.isSuccess) {
            emit(Resource.success(resource.getOrNull()))
        } else {
            emit(Resource.error(resource.exceptionOrNull()?.message, null))
        }
    }
}
