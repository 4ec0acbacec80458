package com.midavel.base.event

/** Posted when the Flutter side asks to open a schema link. */
data class EventFlutterOpenSchema(val schema: String)
