/*
 * Shows a bottom-anchored dialog where the user picks one gender option and one skin option, each
 * from a row of views in which only the tapped view is highlighted. The arguments set by
 * newInstance choose the starting selection, which is applied by calling performClick on the
 * matching view, so the same handlers run as for a real tap. Those handlers keep the tapped view's
 * tag in selectedGender and selectedSkin. Confirm sends both values as the "genderRequest"
 * fragment result and then dismisses; close dismisses without a result. The re-edit flag only
 * changes the confirm label.
 */
package com.alvaza.editor.maker.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.setFragmentResult
import com.blankj.utilcode.util.ScreenUtils
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.util.DimenUtil
import elnerel.DialogGenderSelectorBinding
import com.candycut.video.editor.R
import melravik.ViewAnimUtil

/* The names this dialog gives the views of dialog_gender_selector. */
private val DialogGenderSelectorBinding.genderDefault get() = unselectGender
private val DialogGenderSelectorBinding.genderFemale get() = female
private val DialogGenderSelectorBinding.genderMale get() = male
private val DialogGenderSelectorBinding.skinDefault get() = unselectSkin
private val DialogGenderSelectorBinding.skinBlack get() = darkSkin
private val DialogGenderSelectorBinding.skinYellow get() = yellowSkin
private val DialogGenderSelectorBinding.skinWhite get() = whiteSkin

class GenderSelectorDialog : BaseDialogFragment<DialogGenderSelectorBinding>() {


    companion object {
        /**
         * Either key may be null; null or an unknown value selects the default view in initView.
         */
        fun newInstance(genderKey: String?, skinKey: String?, isReedit: Boolean = false): GenderSelectorDialog {
           return GenderSelectorDialog().apply {
               arguments = Bundle().apply {
                   putString("genderKey", genderKey)
                   putString("skinKey", skinKey)
                   putBoolean("isReeditKey", isReedit)
               }
           }
        }
    }

    private var selectedSkin: String? = null
    private var selectedGender: String? = null

    /**
     * Read lazily on first access, by which point the arguments bundle set in newInstance is
     * available.
     */
    private val genderArg by lazy { arguments?.getString("genderKey") }
    private val skinArg by lazy { arguments?.getString("skinKey") }
    /**
     * No arguments at all falls back to false, so the label reads confirm.
     */
    private val isReedit by lazy { arguments?.getBoolean("isReeditKey") ?: false }
    override fun createBinding(): DialogGenderSelectorBinding {
        return DialogGenderSelectorBinding.inflate(layoutInflater, null, false)
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        ViewAnimUtil.fadeIn(binding.close)
        binding.close.setOnClickListener(::onCloseClicked)
        binding.confirm.setOnClickListener(::onConfirmClicked)
        binding.confirm.text =
            getString(if (isReedit) R.string.create_again else R.string.confirm)
        binding.genderFemale.tag = "female"
        binding.genderMale.tag = "male"
        binding.genderDefault.setOnClickListener(::onGenderSelected)
        binding.genderFemale.setOnClickListener(::onGenderSelected)
        binding.genderMale.setOnClickListener(::onGenderSelected)

        binding.skinDefault.setOnClickListener(::onSkinSelected)
        binding.skinBlack.setOnClickListener(::onSkinSelected)
        binding.skinYellow.setOnClickListener(::onSkinSelected)
        binding.skinWhite.setOnClickListener(::onSkinSelected)

        // Gender tags and listeners are already set, so performClick records the tag; for example,
        // "male" highlights male and stores "male", while null lands on the default view.
        when(genderArg) {
            "female" -> binding.genderFemale.performClick()
            "male" -> binding.genderMale.performClick()
            else -> binding.genderDefault.performClick()
        }

        // These tags must be set before the skin performClick below, or the preselected skin would
        // be stored as null.
        binding.skinBlack.tag = "black_skin"
        binding.skinYellow.tag = "yellow_skin"
        binding.skinWhite.tag = "white_skin"

        when(skinArg) {
            "black_skin" -> binding.skinBlack.performClick()
            "yellow_skin" -> binding.skinYellow.performClick()
            "white_skin" -> binding.skinWhite.performClick()
            else -> binding.skinDefault.performClick()
        }
    }

    private fun onCloseClicked(v: View) {
        dismissAllowingStateLoss()
    }


    private fun onConfirmClicked(v: View) {
        // Either value may be null when a view without a String tag was chosen; the receiver must
        // handle that.
        setFragmentResult("genderRequest",
            bundleOf("genderKey" to selectedGender,
                "skinKey" to selectedSkin))
        dismissAllowingStateLoss()
    }

    private fun onGenderSelected(v: View) {
        // Resource 0 clears the background, so exactly one view in the row keeps bg_gender.
        binding.genderDefault.setBackgroundResource(if (v == binding.genderDefault) R.drawable.bg_gender else 0)
        binding.genderFemale.setBackgroundResource(if (v == binding.genderFemale) R.drawable.bg_gender else 0)
        binding.genderMale.setBackgroundResource(if (v == binding.genderMale) R.drawable.bg_gender else 0)

        // The safe cast yields null when the view has no String tag.
        selectedGender = v.tag as? String
    }

    private fun onSkinSelected(v: View) {
        binding.skinDefault.setBackgroundResource(if (v == binding.skinDefault) R.drawable.bg_gender else 0)
        binding.skinBlack.setBackgroundResource(if (v == binding.skinBlack) R.drawable.bg_gender else 0)
        binding.skinYellow.setBackgroundResource(if (v == binding.skinYellow) R.drawable.bg_gender else 0)
        binding.skinWhite.setBackgroundResource(if (v == binding.skinWhite) R.drawable.bg_gender else 0)

        selectedSkin = v.tag as? String
    }

    override fun onStart() {
        super.onStart()
        // Bottom-anchored, transparent window with a 40dp horizontal margin in total
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
            val lp = window.attributes
            lp.gravity = Gravity.BOTTOM
            // For example, if dp(40) is 120 px on a 1080 px wide screen, the window is 960 px
            // wide.
            lp.width = ScreenUtils.getScreenWidth() - DimenUtil.dp(40)
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = lp
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The enter and exit animations come from this style instead of the default dialog
        // animation.
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }
}
