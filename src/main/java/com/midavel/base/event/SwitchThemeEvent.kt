package com.midavel.base.event

/** Posted when the app theme changes. */
class SwitchThemeEvent
