package vacuitatemadvelle

/**
 * Posted on EventBus when the user leaves a limit page for home.
 */
class VipEvent
