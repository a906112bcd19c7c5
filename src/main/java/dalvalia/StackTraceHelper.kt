package dalvalia

object StackTraceHelper {
    private val coroutineMarker = "_COROUTINE"

    fun stackTraceElement(e: Throwable, s: String) = buildStackTraceElement(e, s)

    // Builds a frame "_COROUTINE.<s>._" at the top location of the given throwable.
    private fun buildStackTraceElement(e: Throwable, s: String): StackTraceElement {
        // Index 0 is where the throwable was created; an empty trace would throw here.
        val stackTrace = e.stackTrace[0]
        return StackTraceElement(
            "${coroutineMarker}.$s",
            "_",
            stackTrace.fileName,
            stackTrace.lineNumber
        )
    }

    /**
     * Exposes the same prefix used in generated class names.
     */
    fun marker() = coroutineMarker
}
