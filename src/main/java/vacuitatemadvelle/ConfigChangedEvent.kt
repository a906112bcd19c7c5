package vacuitatemadvelle

/**
 * Posted on the EventBus when a new cloud business config has been stored.
 */
class ConfigChangedEvent
