package com.midavel.base.event

/** Posted when playing over a mobile network is allowed (true) or not. */
class SwitchNotWifiPlay(val allowed: Boolean)
