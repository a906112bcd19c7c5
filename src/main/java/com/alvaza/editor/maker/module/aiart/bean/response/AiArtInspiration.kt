/*
 * Holds one inspiration template parsed from JSON by Gson, with each property bound to its
 * snake_case key, and writable to a Parcel through @Parcelize.
 */
package com.alvaza.editor.maker.module.aiart.bean.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson uses, and
 * missing keys keep these defaults; for example, an item without steps or cfg_scale gets steps 20
 * and cfgScale 7.0.
 */
@Parcelize
data class AiArtInspiration(
    @SerializedName("convert_image")
    var convertImage: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("style_id")
    var styleId: String = "",
    @SerializedName("prompt")
    var prompt: String = "",
    //模版关联风格id
    @SerializedName("relation_style_id")
    var relationStyleId: String = "",
    @SerializedName("is_nsfw")
    var isNsfw: Int = 0,
    @SerializedName("steps")
    var steps: Int = 20,
    @SerializedName("cfg_scale")
    var cfgScale: Double = 7.0,
    @SerializedName("denoising_strength")
    var denoisingStrength: Double = 0.5,
    @SerializedName("content_tag_id")
    var contentTagId: String = "",
    @SerializedName("is_vip_tpl")
    var isVipTpl: Int = 0,
    @SerializedName("reward_images")
    var rewardImages: List<String> = listOf(),
    @SerializedName("inspiration_images")
    var inspirationImages: List<String> = listOf(),
    @SerializedName("is_cache")
    var isCache: Boolean = false,
    @SerializedName("is_reward")
    var isReward: Boolean = false,
    @SerializedName("is_fake")
    var isFake: Boolean = false,
) : Parcelable
