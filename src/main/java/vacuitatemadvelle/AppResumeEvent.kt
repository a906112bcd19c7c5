package vacuitatemadvelle

/**
 * Posted on EventBus when the app comes back from the background.
 */
class AppResumeEvent
