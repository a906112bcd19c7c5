package com.alvaza.editor.maker.event

/**
 * Posted on EventBus to create a picture: the home screen turns to the AI Art tab.
 */
class CreatePictureEvent
