/*
 * Names the prompt input screen's binding members, adapts prompt strings and lists, and supplies
 * two small RecyclerView adapters. withModels stores a row-describing block on a
 * PromptModelAdapter and runs it, and requestModelBuild reruns that stored block later. Each run
 * turns every view { } call into one PromptModel, in call order. Rows carry only callbacks, so all
 * drawing and tap handling come from the onBind and onClick blocks.
 */
package com.alvaza.editor.maker.module.aiart

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.editor.maker.module.aiart.bean.response.SdPromptResponse
import com.candycut.video.editor.R
import elnerel.ActivityPromptInputBinding

/* The prompt input screen's views (activity_prompt_input) and lists under the names it uses. */

internal val ActivityPromptInputBinding.confirmButton get() = done
internal val ActivityPromptInputBinding.toggleButton get() = prompt
internal val ActivityPromptInputBinding.toggleLabel get() = promptText
internal val ActivityPromptInputBinding.keyboardButton get() = keyboard
internal val ActivityPromptInputBinding.clearButton get() = clear
internal val ActivityPromptInputBinding.inspirationButton get() = inspiration
internal val ActivityPromptInputBinding.progressbar get() = retryLoadingIcon
internal val ActivityPromptInputBinding.wifiLink get() = networkSettings
internal val ActivityPromptInputBinding.countText get() = textCount
internal val ActivityPromptInputBinding.tagContainer get() = flexBox
/**
 * These six are looked up with findViewById on each access and not stored, so the ids must be
 * present under root.
 */
internal val ActivityPromptInputBinding.randomButton: View get() = root.findViewById(R.id.randomButton)
internal val ActivityPromptInputBinding.generateButton: View get() = root.findViewById(R.id.generateButton)
internal val ActivityPromptInputBinding.refreshButton: View get() = root.findViewById(R.id.refreshButton)
internal val ActivityPromptInputBinding.promptButton: View get() = root.findViewById(R.id.promptButton)
internal val ActivityPromptInputBinding.rvPrompt: RecyclerView get() = root.findViewById(R.id.rvPrompt)
internal val ActivityPromptInputBinding.rvTags: RecyclerView get() = root.findViewById(R.id.rvTags)

/** A prompt tag's words are its suggestions; a word is its own name. */
internal val SdPromptResponse.promptTagSuggestResList: List<String> get() = prompts
internal val String.promptTagName: String get() = this

/**
 * Keeps the first occurrence of each string, in order: ["a", "b", "a"] gives ["a", "b"].
 */
internal fun List<String>.filterDistinctByName(): List<String> = distinct()

/**
 * Passes the item before its index, unlike forEachIndexed: for ["x", "y"] the action gets ("x", 0)
 * and then ("y", 1).
 */
internal fun <T> List<T>.forEachWithIndex(action: (T, Int) -> Unit) = forEachIndexed { index, item -> action(item, index) }

/** One row of a list built by withModels: a text view bound and clicked by its blocks. */
internal class PromptModel {
    var key: String? = null
    var bind: ((PromptModel, View, Int) -> Unit)? = null
    /**
     * Called with the row's model, the RecyclerView the row sits in, the tapped view and the row's
     * adapter position as read at tap time.
     */
    var click: ((PromptModel, View, View, Int) -> Unit)? = null

    fun id(key: String) {
        this.key = key
    }

    fun onBind(block: (PromptModel, View, Int) -> Unit) {
        bind = block
    }

    fun onClick(block: (PromptModel, View, View, Int) -> Unit) {
        click = block
    }
}

internal class PromptModels {
    val models = mutableListOf<PromptModel>()

    fun view(block: PromptModel.() -> Unit) {
        models += PromptModel().apply(block)
    }
}

/** Rows built again from the last withModels block on each requestModelBuild. */
internal class PromptModelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var build: (PromptModels.() -> Unit)? = null
    private var models: List<PromptModel> = emptyList()

    fun rebuild() {
        // A fresh PromptModels on each run drops the previous rows, and with no build block the
        // list becomes empty. notifyDataSetChanged redraws every row, since nothing is diffed.
        models = PromptModels().apply { build?.invoke(this) }.models
        notifyDataSetChanged()
    }

    /**
     * Each row is a bare TextView with 16 and 8 pixel padding. viewType is ignored because every
     * row has this one kind, so onBind blocks can treat the view as a TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(16, 8, 16, 8) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = models[position]
        model.bind?.invoke(model, holder.itemView, position)
        // Set again on every bind, so the listener points at this row's current model rather than
        // one bound earlier to the same holder.
        holder.itemView.setOnClickListener { model.click?.invoke(model, holder.itemView.parent as View, it, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = models.size
}

internal fun RecyclerView.withModels(build: PromptModels.() -> Unit) {
    // Only the first call installs a PromptModelAdapter with a horizontal LinearLayoutManager;
    // later calls reuse it and leave the layout manager alone. Any other adapter already set is
    // replaced.
    val modelAdapter = adapter as? PromptModelAdapter ?: PromptModelAdapter().also {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = it
    }
    modelAdapter.build = build
    modelAdapter.rebuild()
}

/**
 * Does nothing until withModels has installed a PromptModelAdapter on this RecyclerView.
 */
internal fun RecyclerView.requestModelBuild() {
    (adapter as? PromptModelAdapter)?.rebuild()
}

/** The prompt tags as a list of their names. */
internal class PromptTagListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var tags: List<SdPromptResponse> = emptyList()

    fun items(list: List<SdPromptResponse>) {
        tags = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(16, 8, 16, 8) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = tags[position].tagName
    }

    override fun getItemCount() = tags.size
}

/**
 * Installs a PromptTagListAdapter with a horizontal layout the first time, and returns that same
 * adapter on later calls.
 */
internal fun RecyclerView.adapterX(): PromptTagListAdapter = adapter as? PromptTagListAdapter
    ?: PromptTagListAdapter().also {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = it
    }

/* A prompt tag page (fragment_prompts) and its word items (item_prompts). */
internal val elnerel.simiserain_2.flexBox get() = cognitioqueenimsevere
internal val elnerel.PromptItemBinding.text get() = promptText
internal val ActivityPromptInputBinding.recentButton get() = undo
internal val ActivityPromptInputBinding.savedButton get() = redo
