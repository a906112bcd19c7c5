/*
 * Hosts the video template editor's navigation graph and fills its editor view model with data. It
 * is launched through start, which puts a module string and an optional template into the intent
 * extras, and initData passes the module to TemplateEditorViewModel. onCreate logs each navigation
 * destination's label as a screen view. It then either resumes from a task view model that already
 * holds a result, copying that model's template and ratio and jumping to the process screen, or
 * falls back to the template from the intent.
 */
package com.alvaza.editor.maker.module.video_template

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.blankj.utilcode.util.ActivityUtils
import com.alvaza.editor.maker.base.base.BaseActivity
import com.alvaza.editor.maker.common.viewmodel.VideoSDTaskViewModel
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.module.templates.viewmodel.TemplateEditorViewModel
import com.candycut.video.editor.R
import com.google.firebase.analytics.FirebaseAnalytics
import elnerel.ActivityVideoTemplateEditorBinding

class VideoTemplateEditorActivity : BaseActivity<ActivityVideoTemplateEditorBinding>() {

    // Scoped to a running HomeActivity if there is one, otherwise to this activity
    private val videoSdTaskViewModel: VideoSDTaskViewModel by (ActivityUtils.getActivityList()
        .firstOrNull { it::class.java.name == HomeActivity::class.qualifiedName }
            as? ComponentActivity ?: this).viewModels()

    private val templateEditorViewModel: TemplateEditorViewModel by viewModels()

    /**
     * Read lazily from the launching intent; it is null when the extra is absent, in which case
     * initData leaves the module unset.
     */
    private val moduleKey: String? by lazy {
        intent.getStringExtra("moduleKey")
    }

    private val template: AiTemplateResponse? by lazy {
        intent.getParcelableExtra("templateKey")
    }

    companion object {

        /**
         * Uses the same extra keys that moduleKey and template read; response may be null, and the
         * editor then starts without a template.
         */
        fun start(context: Context, module: String, response: AiTemplateResponse?) {
            val starter = Intent(context, VideoTemplateEditorActivity::class.java)
                .putExtra("moduleKey", module)
                .putExtra("templateKey", response)
            context.startActivity(starter)
        }

    }

    override fun initData() {
        moduleKey?.let { key ->
            templateEditorViewModel.setModule(key)
        }
    }

    override fun createBinding(): ActivityVideoTemplateEditorBinding {
        return ActivityVideoTemplateEditorBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Destinations without a label log nothing; the label text fills both the screen name and
        // screen class parameters.
        binding.fragmentContainer.getFragment<NavHostFragment>().navController.addOnDestinationChangedListener { _, destination, _ ->
            destination.label?.let {
                firebaseAnalytics.logEvent(
                    FirebaseAnalytics.Event.SCREEN_VIEW,
                    bundleOf(
                        FirebaseAnalytics.Param.SCREEN_NAME to it.toString(),
                        FirebaseAnalytics.Param.SCREEN_CLASS to it.toString()
                    )
                )
            }
        }
        // A non-null taskResult, possibly held by the HomeActivity-scoped view model, takes
        // precedence over the intent's template and skips the graph's start destination.
        if (videoSdTaskViewModel.taskResult.value != null) {
            templateEditorViewModel.setTemplate(videoSdTaskViewModel.template.value)
            templateEditorViewModel.setSelectedRatio(videoSdTaskViewModel.ratio.value)
            binding.fragmentContainer.getFragment<NavHostFragment>().navController.navigate(R.id.videoTemplateProcessFragment)
        } else {
            templateEditorViewModel.setTemplate(template)
        }
    }

    override fun initListener() {

    }
}
