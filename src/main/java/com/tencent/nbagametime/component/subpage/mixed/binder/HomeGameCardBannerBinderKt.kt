package com.tencent.nbagametime.component.subpage.mixed.binder

import com.tencent.nbagametime.component.cover.SharedViewModel

/**
 * Top-level nullable SharedViewModel set elsewhere; markItemBViewReadyAfterDelay skips its call
 * while this is null.
 */
var sharedViewModel: SharedViewModel? = null
