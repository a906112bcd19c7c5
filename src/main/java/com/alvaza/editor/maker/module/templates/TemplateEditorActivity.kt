/*
 * Opens the template editor screen and hosts a navigation graph whose screens share
 * TemplateEditorViewModel. The companion start method either sends non-VIP users to the purchase
 * screen for VIP templates or launches this activity with the template, module and optional inputs
 * as intent extras. Those extras are read back lazily under the same keys and passed into the view
 * model in onPreCreate. onCreate logs analytics screen views and, when both a ratio item and a
 * source file came in, jumps straight to the processing screen.
 */
package com.alvaza.editor.maker.module.templates

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.alvaza.editor.maker.base.base.BaseActivity
import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.module.templates.bean.response.isFaceTemplate
import com.alvaza.editor.maker.module.templates.viewmodel.TemplateEditorViewModel
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.candycut.video.editor.R
import com.google.firebase.analytics.FirebaseAnalytics
import elnerel.ActivityTemplateEditorBinding
import java.io.File

class TemplateEditorActivity : BaseActivity<ActivityTemplateEditorBinding>() {
    override fun createBinding() = ActivityTemplateEditorBinding.inflate(layoutInflater)

    /**
     * Each extra is read on first access, and a missing key gives null. The safe casts also turn
     * an extra of the wrong type into null instead of throwing.
     */
    private val module by lazy { intent.getStringExtra("moduleKey") }
    val radioItem by lazy { intent.getSerializableExtra("radioKey") as? RadioItem }
    private val sourceFile by lazy { intent.getSerializableExtra("sourceFileKey") as? File }

    val template by lazy {
        intent.getParcelableExtra<AiTemplateResponse>("templateKey")
    }

    // 1 when the opened template is a face template, otherwise 0
    var faceTemplateFlag = 0
        private set

    /** The name the media selector reads faceTemplateFlag by. */
    val sourceType get() = faceTemplateFlag

    private val gender by lazy { intent.getStringExtra("genderKey") }
    private val skinColor by lazy { intent.getStringExtra("skinColorKey") }
    private val viewModel by viewModels<TemplateEditorViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Logs a screen view on every navigation change, using the destination label as both
        // screen name and class. Destinations without a label are not logged.
        binding.fragmentContainer.getFragment<NavHostFragment>().navController.addOnDestinationChangedListener { _, destination, _ ->
            destination.label?.toString()?.let { screenName ->
                firebaseAnalytics.logEvent(
                    FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
                        FirebaseAnalytics.Param.SCREEN_NAME to screenName,
                        FirebaseAnalytics.Param.SCREEN_CLASS to screenName
                    )
                )
            }
        }
        // A null template and a non-face template both give 0.
        faceTemplateFlag = when (template?.isFaceTemplate()) {
            true -> 1
            else -> 0
        }
        // Both inputs are needed to skip the normal start screen. Calls from start that leave item
        // or file at their null defaults stay on the graph's start destination.
        if (radioItem != null && sourceFile != null) {
            // Any exception here is swallowed, so a failure leaves the user on the start
            // destination.
            kotlin.runCatching {
                viewModel.setSelectedRatio(radioItem!!)
                // BitmapFactory.decodeFile returns null for a file it cannot decode, and that null
                // bitmap is still passed on.
                val bitmap = BitmapFactory.decodeFile(sourceFile?.absolutePath)
                viewModel.setSourceFile(sourceFile!!, bitmap)
                binding.fragmentContainer.getFragment<NavHostFragment>().navController
                    .navigate(R.id.templateProcessFragment)
            }
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // The module is only set when present, while template, gender and skin are passed even
        // when null.
        module?.let { viewModel.setModule(it) }
        viewModel.setTemplate(template)
        viewModel.setGender(gender)
        viewModel.setSkin(skinColor)
    }

    override fun initView() {}
    override fun initData() {}

    companion object {
        fun start(
            context: Context,
            module: String,
            template: AiTemplateResponse,
            item: RadioItem? = null,
            file: File? = null,
            gender: String? = null,
            skinColor: String? = null
        ) {
            // Only isVipTpl == 1 gates the template; any other value opens the editor for
            // everyone.
            if (template.isVipTpl == 1 && !VipInfoManager.getInstance().isVip()) {
                PurchaseActivity.start(context, "img2img_nsfw")
            } else {
                context.startActivity(
                    Intent(
                        context,
                        TemplateEditorActivity::class.java
                    ).apply {
                        putExtra("moduleKey", module)
                        putExtra("templateKey", template)
                        putExtra("radioKey", item)
                        putExtra("sourceFileKey", file)
                        putExtra("genderKey", gender)
                        putExtra("skinColorKey", skinColor)
                    }
                )
            }
        }
    }
}
