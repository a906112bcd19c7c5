package vacuitatemadvelle

/** Posted on the EventBus when ImageDetails' create button asks for a new picture. */
class RefreshImageEvent

/** Posted on the EventBus when ImageDetails' create button asks for a new video. */
class RefreshVideoEvent
