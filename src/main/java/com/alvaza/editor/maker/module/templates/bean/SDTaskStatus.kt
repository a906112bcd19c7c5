/*
 * Defines task lifecycle states, each paired with an integer code, and fromCode maps a code back
 * to its state.
 */
package com.alvaza.editor.maker.module.templates.bean

enum class SDTaskStatus(val code: Int) {
  IDLE(-3), UPLOADING_PIC(-2), REQUESTING(-1), IN_QUEUE(0), PROCESSING(1), FINISH(
    2
  ),
  CANCELED(3), FAILURE(4), FINISH_BUT_CANCEL(5);
  companion object {
    /**
     * Any code outside -3..5, or a null code, yields null rather than a state.
     */
    fun fromCode(code: Int?): SDTaskStatus? {
      return when (code) {
        -3 -> IDLE
        -2 -> UPLOADING_PIC
        -1 -> REQUESTING
        0 -> IN_QUEUE
        1 -> PROCESSING
        2 -> FINISH
        3 -> CANCELED
        4 -> FAILURE
        5 -> FINISH_BUT_CANCEL
        else -> {
          return null
        }
      }
    }
  }

}
