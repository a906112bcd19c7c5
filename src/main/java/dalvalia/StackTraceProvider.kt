package dalvalia

/**
 * The frame's file and line come from the fresh Exception created inside stackTraceElement.
 */
class StackTraceProvider {
    /**
     * Returns a stack trace element named after the marker class,
     * located where this method is called.
     */
    fun stackTraceElement() =
        StackTraceHelper.stackTraceElement(Exception(), SuspendCallSite::class.java.simpleName)
}
