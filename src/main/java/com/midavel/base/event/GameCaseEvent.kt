package com.midavel.base.event

/** Posted with false when a game case starts and true when it finishes. */
class GameCaseEvent(val finished: Boolean)
