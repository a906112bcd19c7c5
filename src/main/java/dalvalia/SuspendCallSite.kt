package dalvalia

/**
 * Marker class whose simple name appears in the generated stack trace element.
 */
internal class SuspendCallSite
