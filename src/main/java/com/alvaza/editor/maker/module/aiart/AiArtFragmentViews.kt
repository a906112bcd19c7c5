/*
 * Maps the names the AI Art tab's code reads onto fields of enimdictapaulo_2, AiArtViewModel
 * getters and BaseActivity's loading calls. All of these are extension members that add no state.
 * btnInspiration and btnBatch are found by id under root on each read instead of coming from a
 * field. safeShow and onVipStateChanged hold the only logic here.
 */
package com.alvaza.editor.maker.module.aiart

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.alvaza.editor.maker.base.widget.YoloTextView
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.candycut.video.editor.R
import elnerel.enimdictapaulo_2
import kotlinx.coroutines.flow.map

/* The AI Art tab's views (fragment_ai_art) under the names AiArtFragment uses. */

val enimdictapaulo_2.appBar get() = appbarLayout
val enimdictapaulo_2.btnGenerate get() = generate
val enimdictapaulo_2.btnHelp get() = help
val enimdictapaulo_2.btnStyle get() = selectStyle
val enimdictapaulo_2.btnSettings get() = selectPhoto
/**
 * findViewById runs on every read, so a caller that uses this often repeats the view search each
 * time.
 */
val enimdictapaulo_2.btnInspiration: View get() = root.findViewById(R.id.randomInspirationContainer)
val enimdictapaulo_2.btnHistory get() = promptHistory
val enimdictapaulo_2.btnBatch: YoloTextView get() = root.findViewById(R.id.batchProduction)
val enimdictapaulo_2.btnReloadStyles get() = retryIcon
val enimdictapaulo_2.btnRetry get() = retry
val enimdictapaulo_2.ivTip get() = inspirationsTips
val enimdictapaulo_2.tipLayout get() = inspirationsTitle
val enimdictapaulo_2.tvNetworkSettings get() = networkSettings
val enimdictapaulo_2.ivHistory get() = promptHistoryIcon
val enimdictapaulo_2.tvHistory get() = promptHistoryText
val enimdictapaulo_2.tvStyleName get() = styleName

/** Shows the dialog unless the manager has already saved its state (which would throw). */
fun DialogFragment.safeShow(manager: FragmentManager, tag: String?) {
    // When the state is saved, the call does nothing, and the dialog is not shown later either.
    if (!manager.isStateSaved) show(manager, tag)
}

/** Watermark removal needs VIP: a user who is no longer VIP gets the watermark back. */
fun AppCache.onVipStateChanged() {
    // Only ever turns the setting off; becoming VIP never switches it back on.
    if (!VipInfoManager.getInstance().isVip()) autoRemoveWatermark = false
}

/* The names the tab's split-out pieces use for its views and its view model's state. */
val enimdictapaulo_2.promptText get() = etPrompt
/**
 * promptText and promptEdit are the same view.
 */
val enimdictapaulo_2.promptEdit get() = etPrompt
val enimdictapaulo_2.countText get() = count
val enimdictapaulo_2.addButton get() = add
val enimdictapaulo_2.reduceButton get() = reduce
val enimdictapaulo_2.selectPhotoText get() = selectPhotoTips

internal val com.alvaza.editor.maker.module.aiart.viewmodel.AiArtViewModel.selectedCount get() = batchCount()
/**
 * Calls nsfwWords on every read and maps each emission of that flow to a new List.
 */
internal val com.alvaza.editor.maker.module.aiart.viewmodel.AiArtViewModel.highlightKeywords
    get() = nsfwWords().map { it.toList() }
internal val com.alvaza.editor.maker.module.aiart.viewmodel.AiArtViewModel.selectedPhoto get() = selectedRadio()

/** The pieces' names for the screens' progress overlay. */
internal fun com.alvaza.editor.maker.base.base.BaseActivity<*>.hideProgress() = hideLoading()
/**
 * backPressEnable goes to showLoading unchanged.
 */
internal fun com.alvaza.editor.maker.base.base.BaseActivity<*>.showProgress(backPressEnable: Boolean) = showLoading(backPressEnable)
