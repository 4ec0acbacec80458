package com.tencent.nbagametime.impl

import android.animation.AnimatorListenerAdapter

/** An animator listener for Lottie views whose subclasses override only the callbacks they need. */
abstract class LottieAnimationAdapter : AnimatorListenerAdapter()
