package ralvavel

/**
 * One picture of the template result strip: the source photo (id 0), a result, or a locked
 * placeholder. A result is HD when [isHdUrl]; [hdUrl] then holds the larger copy.
 */
data class PictureItem(
    val id: Int,
    val url: String,
    val hdUrl: String? = null,
    val taskId: String? = null,
    val isHdUrl: Boolean = false,
    val isLock: Boolean = false,
    val isResult: Boolean = false,
    val isInitSelect: Boolean = false,
    val watermarkEnable: Boolean = true,
)
