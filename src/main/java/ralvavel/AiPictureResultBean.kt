/*
 * Holds one AI picture result with its URLs, pro, unlock and HD flags, and an optional flow that
 * emits SDTaskRecord updates wrapped in the Resource type.
 */
package ralvavel

import com.alvaza.editor.maker.common.Resource as fluminecomiteturpudori_2
import kotlinx.coroutines.flow.Flow

data class AiPictureResultBean(
    var id: Int,
    var picture: String,
    var hdPicture: String? = null,
    var isPro: Boolean = false,
    var isUnlock: Boolean = false,
    var isHDPicture: Boolean = false,
    var isOrigin: Boolean = false,
    var taskId : String? = null,
    var flow : Flow<fluminecomiteturpudori_2<SDTaskRecord>>? = null,
    var watermarkEnable: Boolean = true,
) {
    /**
     * A null or blank hdPicture, such as "  ", falls back to picture.
     */
    val displayPicture: String
        get() = hdPicture?.takeUnless { it.isBlank() } ?: picture
}
