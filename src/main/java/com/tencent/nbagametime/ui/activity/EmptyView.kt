package com.tencent.nbagametime.ui.activity

import com.jalmetec.library.mvp.IView

/**
 * The view of a screen that shows nothing from its presenter (the legacy splash): its
 * presenter only loads settings for the screens after it.
 */
interface EmptyView : IView
