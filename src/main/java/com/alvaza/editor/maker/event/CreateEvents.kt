package com.alvaza.editor.maker.event

/** Posted on the EventBus by an empty Mine tab's create button: open the video templates. */
class CreateVideoEvent

/** Posted on the EventBus by an empty Mine tab's create button: open picture creation. */
class CreatePictureEvent
