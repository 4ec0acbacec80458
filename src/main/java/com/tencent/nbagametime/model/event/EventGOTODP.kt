package com.tencent.nbagametime.model.event

/**
 * Declares a class with no fields, so an instance carries nothing but its type and uses identity
 * equality.
 */
class EventGOTODP
