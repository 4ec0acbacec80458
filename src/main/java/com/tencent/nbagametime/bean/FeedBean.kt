package com.tencent.nbagametime.bean

import com.midavel.base.bean.BaseFeed
import com.tencent.nbagametime.bean.page.FeedGameData

/**
 * Combines both contracts so one feed item can be passed wherever either is expected.
 */
interface FeedBean : BaseFeed, FeedGameData
