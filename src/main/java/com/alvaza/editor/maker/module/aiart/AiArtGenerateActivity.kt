/*
 * Starts the AI art generation screen and hands its settings to a shared view model. A caller
 * builds the launch Intent with createIntent, which writes every setting as an extra under a
 * companion key. Each lazy property reads one extra back on first access, with a fallback when the
 * extra is absent. onPreCreate pushes most of these values into AiArtGenerateViewModel. The
 * screens themselves live in a NavHostFragment whose destination changes are reported to Firebase
 * Analytics as screen_view events.
 */
package com.alvaza.editor.maker.module.aiart

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.alvaza.editor.maker.base.base.BaseActivity
import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.alvaza.editor.maker.module.aiart.viewmodel.AiArtGenerateViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import analytics.EventReporter
import analytics.logBatch
import elnerel.deregionesde_2

class AiArtGenerateActivity :
    BaseActivity<deregionesde_2>() {
    private val viewModel by viewModels<AiArtGenerateViewModel>()

    /**
     * Every extra is read lazily, so the Intent is not touched until a property is first used,
     * which for most of them is in onPreCreate.
     */
    private val prompt: String by lazy {
        intent.getStringExtra(prompt_key) ?: ""
    }
    private val negativePrompt: String by lazy {
        intent.getStringExtra(negative_prompt_key) ?: ""
    }
    private val ratio: RadioItem by lazy {
        intent.getSerializableExtra(ratio_key) as? RadioItem ?: RadioItem.cognitioqueenimsevere()
    }
    private val styleId: String by lazy {
        intent.getStringExtra(style_id_key) ?: ""
    }
    /**
     * contentLabelId, isNsfw and images are public and are not passed on in onPreCreate, so other
     * code reads them straight from the activity.
     */
    val contentLabelId: String by lazy {
        intent.getStringExtra(content_label_id_key) ?: ""
    }
    val isNsfw: Int by lazy {
        intent.getIntExtra(is_nsfw_key, 0)
    }
    private val batchProduction: Int by lazy {
        intent.getIntExtra(batch_production, 1)
    }
    private val isFake: Boolean by lazy {
        intent.getBooleanExtra(is_fake_key, false)
    }
    /**
     * Falls back to false when the extra is missing, while createIntent writes true unless told
     * otherwise.
     */
    private val checkSensitive: Boolean by lazy {
        intent.getBooleanExtra(check_sensitive, false)
    }
    val images: Array<String> by lazy {
        intent.getStringArrayExtra(images_result) ?: arrayOf()
    }
    private val customPrompt: String by lazy {
        intent.getStringExtra(custom_prompt_key) ?: ""
    }
    private val selectedPrompt: String by lazy {
        intent.getStringExtra(selected_prompt_key) ?: ""
    }
    private val selectedStyleId: String by lazy {
        intent.getStringExtra(selected_style_id_key) ?: ""
    }
    private val pageSource: String by lazy {
        intent.getStringExtra(page_source) ?: "home_page"
    }
    private val calculateMultiBatchProduction:Boolean by lazy {
        intent.getBooleanExtra(calculate_multi_batch_production,true)
    }

    // MIN_VALUE marks an extra that was not supplied
    private val denoisingStrength: Double? by lazy {
        val value = intent.getDoubleExtra(denosing_strength_key, Double.MIN_VALUE)
        if (value == Double.MIN_VALUE) null else value
    }
    private val cfgScale: Double? by lazy {
        val value = intent.getDoubleExtra(cfg_scale_key, Double.MIN_VALUE)
        if (value == Double.MIN_VALUE) null else value
    }
    private val samplingSteps: Int? by lazy {
        // Int.MIN_VALUE plays the same sentinel role for sampling steps, so that exact value
        // cannot be passed through.
        val value = intent.getIntExtra(sampling_steps_key, Int.MIN_VALUE)
        if (value == Int.MIN_VALUE) null else value
    }
    private val localMedia: LocalMedia? by lazy {
        // The extra is read as a plain Parcelable and then cast safely, so a missing extra or one
        // of another type yields null.
        intent.getParcelableExtra<Parcelable>(local_media_key) as? LocalMedia
    }

    override fun initView() {
        // Draws the content edge to edge behind a transparent status bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun initData() {
        // Only multi-image runs are logged. The default of 1 logs nothing, while a value of 4 logs
        // batch_gen with count 4.
        if (batchProduction > 1) {
            EventReporter.logBatch(
                "batch_gen",
                count = batchProduction
            )
        }
    }


    override fun createBinding(): deregionesde_2 {
        return deregionesde_2.deregionesde(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only one analytics instance is taken, and the listener below reuses it for every
        // navigation event.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // The nav host's view is found through the binding. This relies on super.onCreate having
        // already set up the binding.
        val navHostFragment =
            binding.cognitioqueenimsevere.getFragment<NavHostFragment>()
        val navController = navHostFragment.navController

        // The listener is also called at once for the destination that is current when it is
        // added, so the start screen is logged too.
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            logScreenView(firebaseAnalytics, controller, destination, arguments)
        }
    }

    private fun logScreenView(
        analytics: FirebaseAnalytics,
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Destinations without a label are not logged. The label is sent as both the screen name
        // and the screen class.
        destination.label?.toString()?.let { screenName ->
            analytics.logEvent(
                "screen_view",
                bundleOf(
                    "screen_name" to screenName,
                    "screen_class" to screenName
                )
            )
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // Forwards sixteen of the extras into the view model. Reading each property here is what
        // triggers its lazy read of the Intent.
        viewModel.haecdumcognitioque(isFake)
        viewModel.enimnisidigna(checkSensitive)
        viewModel.miserapudoriquod(batchProduction)
        viewModel.habeositvoluptatem(ratio)
        viewModel.pudorivisaodio(denoisingStrength)
        viewModel.hacdolorsi(cfgScale)
        viewModel.copiosioremetexposuit(samplingSteps)
        viewModel.resiambonum(localMedia)
        viewModel.stirpistuest(prompt)
        viewModel.constitutanisiergo(negativePrompt)
        viewModel.solessinehabeo(customPrompt)
        viewModel.quidmiserasoles(selectedPrompt)
        viewModel.tusednon(selectedStyleId)
        viewModel.philosophiaregionesde(styleId)
        viewModel.sinemiseraneque(pageSource)
        viewModel.haecpedibusenim(calculateMultiBatchProduction)
    }

    companion object {
        /**
         * Extra keys shared by createIntent and the lazy getters. Renaming one side without the
         * other makes that getter fall back to its default.
         */
        private const val ratio_key = "ratio_key"
        private const val prompt_key = "prompt_key"
        private const val negative_prompt_key = "negative_prompt_key"
        private const val style_id_key = "style_id_key"
        private const val denosing_strength_key = "denosing_strength_key"
        private const val cfg_scale_key = "cfg_scale_key"
        private const val sampling_steps_key = "sampling_steps_key"
        private const val local_media_key = "local_media_key"
        private const val content_label_id_key = "content_label_id_key"
        private const val is_nsfw_key = "is_nsfw_key"
        private const val is_fake_key = "is_fake_key"
        private const val images_result = "images_result"
        private const val custom_prompt_key = "custom_prompt_key"
        private const val selected_prompt_key = "selected_prompt_key"
        private const val selected_style_id_key = "selected_style_id_key"
        private const val check_sensitive = "check_sensitive"
        private const val batch_production = "batch_production"
        private const val page_source = "page_source"
        private const val calculate_multi_batch_production = "calculate_multi_batch_production"

        /**
         * Builds the launch Intent. Parameters with defaults are written explicitly, so an Intent
         * from here always carries every key.
         */
        fun createIntent(
            context: Context,
            prompt: String,
            ratio: RadioItem,
            styleId: String,
            denoisingStrength: Double?,
            cfgScale: Double?,
            samplingSteps: Int?,
            localMedia: LocalMedia?,
            contentLabelId: String,
            isNsfw: Int,
            isFake: Boolean = false,
            images: Array<String> = arrayOf(),
            customPrompt: String = "",
            selectedPrompt: String = "",
            selectedStyleId: String = "",
            checkSensitive: Boolean = true,
            batchProduction: Int = 1,
            pageSource: String = "home_page",
            negativePrompt:String = "",
            calculateMultiBatchProduction:Boolean=true
        ): Intent {
            // Nullable numbers are stored as boxed values or null, and localMedia is stored as a
            // Parcelable or null. The getters above turn null back into null properties.
            return Intent(context, AiArtGenerateActivity::class.java).apply {
                putExtra(prompt_key, prompt)
                putExtra(negative_prompt_key, negativePrompt)
                putExtra(ratio_key, ratio)
                putExtra(style_id_key, styleId)
                putExtra(denosing_strength_key, denoisingStrength)
                putExtra(cfg_scale_key, cfgScale)
                putExtra(sampling_steps_key, samplingSteps)
                putExtra(local_media_key, localMedia)
                putExtra(content_label_id_key, contentLabelId)
                putExtra(is_nsfw_key, isNsfw)
                putExtra(is_fake_key, isFake)
                putExtra(images_result, images)
                putExtra(custom_prompt_key, customPrompt)
                putExtra(selected_prompt_key, selectedPrompt)
                putExtra(selected_style_id_key, selectedStyleId)
                putExtra(check_sensitive, checkSensitive)
                // batchProduction values above 1 cause initData to log a batch_gen event.
                putExtra(batch_production, batchProduction)
                putExtra(page_source, pageSource)
                putExtra(calculate_multi_batch_production,calculateMultiBatchProduction)
            }
        }
    }
}
