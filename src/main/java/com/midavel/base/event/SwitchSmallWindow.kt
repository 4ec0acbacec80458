package com.midavel.base.event

/** Posted when the small-window (floating) player is switched on or off. */
class SwitchSmallWindow(val enabled: Boolean)
