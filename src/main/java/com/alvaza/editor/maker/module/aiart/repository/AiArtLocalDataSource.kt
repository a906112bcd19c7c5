/*
 * Keeps AI art data on the device. Style lists, inspiration categories and inspiration summaries
 * are written and read under string keys through comiteturenimipsum_2 on Dispatchers.IO, while
 * several inspiration lists go through NetworkCache instead. Saving styles or summaries also
 * records the current time in AppCache, alongside the stored list. loadInspirations flattens the
 * stored summaries back into one list, and createInspirationSummaries builds summaries from a flat
 * list by tag. The guide list falls back to a bundled JSON asset when its cache is empty.
 */
package com.alvaza.editor.maker.module.aiart.repository

import milaro.comiteturenimipsum_2
import com.blankj.utilcode.util.GsonUtils
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.cache.NetworkCache
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspirationSummary
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtStyle
import com.alvaza.editor.maker.module.aiart.bean.response.InspirationsCategory
import com.google.gson.reflect.TypeToken
import com.bribeza.base.app.BaseApplication
import java.io.InputStream
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AiArtLocalDataSource {

    companion object {
        /** Groups inspirations by their content tag, in the order each tag first appears. */
        fun createInspirationSummaries(inspirations: List<AiArtInspiration>): List<AiArtInspirationSummary> =
            inspirations.groupBy { it.contentTagId }.map { (tag, items) -> AiArtInspirationSummary(tagId = tag, inspirations = items) }
    }

    /**
     * Writes through NetworkCache.setRandomInspirationList, whose matching getter
     * getCachedInspirations uses.
     */
    suspend fun setAiArtInspirations(list: List<AiArtInspiration>) {
        NetworkCache.setRandomInspirationList(list)
    }

    /**
     * Unlike getCachedInspirations, the result is nullable; it reads the reward list that
     * addAiArtInspirations writes.
     */
    suspend fun getCachedInspirationList(): List<AiArtInspiration>? {
        return NetworkCache.getInspirationsReward()
    }

    suspend fun getCachedInspirations(): List<AiArtInspiration> {
        return NetworkCache.getRandomInspirationList()
    }

    /** The inspirations of the cached summaries, in their order. */
    suspend fun loadInspirations(): List<AiArtInspiration> =
        getAiArtInspirationsSummaryListCache().flatMap { it.inspirations }

    /**
     * 获取缓存的灵感分类数据
     */
    suspend fun getAiArtInspirationsCategoryCache(): List<InspirationsCategory> {
        // Runs on Dispatchers.IO so the read leaves the caller's thread; the key must stay
        // identical to the one in saveAiArtInspirationsCategoryCache.
        return withContext(Dispatchers.IO) {
            comiteturenimipsum_2.deregionesde(
                "file_key__ai_art_inspirations_category_cache",
                listOf(),
                InspirationsCategory::class.java
            )
        }
    }

    /**
     * 存储最新的灵感分类数据
     */
    suspend fun saveAiArtInspirationsCategoryCache(data: List<InspirationsCategory>) {
        withContext(Dispatchers.IO) {
            comiteturenimipsum_2.disserendietiamsia("file_key__ai_art_inspirations_category_cache", data)
        }
    }

    /**
     * 获取缓存的AI艺术风格列表
     */
    suspend fun getAiArtStyleListCache(): List<AiArtStyle> {
        return withContext(Dispatchers.IO) {
            comiteturenimipsum_2.deregionesde("file_key__ai_art_style_cache", listOf(), AiArtStyle::class.java)
        }
    }

    /**
     * 缓存AI艺术风格列表
     */
    suspend fun saveAiArtStyleListCache(data: List<AiArtStyle>) {
        withContext(Dispatchers.IO) {
            // The timestamp is assigned before the write call, so it changes even if the write
            // then throws.
            AppCache.lastAiArtStyleRequestTimestamp = System.currentTimeMillis()
            comiteturenimipsum_2.disserendietiamsia("file_key__ai_art_style_cache", data)
        }
    }

    /**
     * 缓存AI艺术汇总列表，同时缓存当前缓存时间
     */
    suspend fun saveAiArtInspirationsSummaryListCache(data: List<AiArtInspirationSummary>) {
        withContext(Dispatchers.IO) {
            AppCache.lastAiArtInspirationsSummaryRequestTimestamp = System.currentTimeMillis()
            comiteturenimipsum_2.disserendietiamsia("file_key__ai_art_inspirations_summary_cache", data)
        }
    }

    /**
     * 获取缓存的AI艺术汇总列表
     */
    suspend fun getAiArtInspirationsSummaryListCache(): List<AiArtInspirationSummary> {
        return withContext(Dispatchers.IO) {
            comiteturenimipsum_2.deregionesde(
                "file_key__ai_art_inspirations_summary_cache",
                listOf(),
                AiArtInspirationSummary::class.java
            )
        }
    }


    /**
     * 添加一批灵感
     */
    suspend fun addAiArtInspirations(list: MutableList<AiArtInspiration>) {
        NetworkCache.setInspirationsReward(list)
    }

    /**
     * 更新缓存的灵感列表
     */
    suspend fun saveAiArtInspirations(items: MutableList<AiArtInspiration>) {
        NetworkCache.setGuideRandomInspirationList(items)
    }

    /**
     * 获取智能引导的随机灵感列表，缓存为空时读取内置的默认数据
     */
    suspend fun getGuideRandomInspirationList(forceLocalCache: Boolean = false): List<AiArtInspiration>? {
        // With forceLocalCache true, the asset is never read, and a null or empty cache value is
        // returned unchanged.
        var guideList: List<AiArtInspiration>? = NetworkCache.getGuideRandomInspirationList()
        if (!forceLocalCache && guideList.isNullOrEmpty()) {
            // Example: with an empty cache and forceLocalCache false, the asset is parsed; an
            // exception from opening or parsing it yields an empty list, not null.
            guideList = try {
                val inputStream: InputStream =
                    BaseApplication.dalvalia().assets.open("default_guide_random_inspiration.json")
                val jsonData = inputStream.readBytes()
                // The anonymous TypeToken subclass keeps the generic List<AiArtInspiration> type
                // for Gson, which a plain class literal would lose.
                val value = object : TypeToken<List<AiArtInspiration>>() {}.type
                val data: List<AiArtInspiration> =
                    GsonUtils.fromJson(String(jsonData, Charsets.UTF_8), value)
                data
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }
        // The asset result is not stored back into NetworkCache, so every fallback call reads the
        // asset again.
        return guideList
    }
}
