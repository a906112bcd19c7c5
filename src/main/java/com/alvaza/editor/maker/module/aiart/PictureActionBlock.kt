/*
 * Saves the picture now shown: it takes the id for the view model's current index, asks the view
 * model for a download URL while a loading indicator is visible, and passes the URL to the
 * fragment's image saver.
 */
package com.alvaza.editor.maker.module.aiart

import com.alvaza.editor.maker.base.base.BaseActivity
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.util.LoginManager
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import kotlinx.coroutines.CoroutineScope

class PictureActionBlock(
    private val fragment: AiArtResultFragment,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val activity = fragment.activity as? BaseActivity
        val index = fragment.viewModel.currentIndex.value
        // If there is no current picture, id or context, the method returns before any loading
        // indicator appears.
        val picture = fragment.pictureAdapter.currentPicture() ?: return
        val pictureId = picture.urlFor(index) ?: return
        val context = fragment.context ?: return
        activity?.showLoading(true)
        val downloadUrl = try {
            val loginState = LoginManager.isLoggedIn()
            // Returning here happens after showLoading; the finally block hides the loading indicator.
            val currentPicture = fragment.pictureAdapter.currentPicture() ?: return
            // The third argument is true only when the picture needs VIP and the user is not both
            // VIP and under free AI art.
            fragment.viewModel.requestDownloadUrl(
                loginState, pictureId,
                !(VipInfoManager.getInstance().isVip() && AppCache.isAiArtFree()) && currentPicture.needsVip()
            )
        } finally {
            activity?.hideLoading()
        }
        // A null or blank URL saves nothing.
        if (downloadUrl.isNullOrBlank()) return
        fragment.imageSaver.saveImage(context, downloadUrl, false)
    }
}
