package com.midavel.base.event

/** Posted when the personalised-recommendation setting changes. */
class RecommendChangeEvent
