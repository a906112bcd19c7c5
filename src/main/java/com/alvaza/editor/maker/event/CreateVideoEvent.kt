package com.alvaza.editor.maker.event

/**
 * Posted on EventBus to create a video: the home screen turns to the Templates tab.
 */
class CreateVideoEvent
