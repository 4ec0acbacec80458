/*
 * Initializes Fresco with a pipeline config whose cache keys come from CustomImageCatchKey, so
 * every image cache lookup uses that factory's keys.
 */
package com.tencent.nbagametime

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.tencent.nbagametime.utils.CustomImageCatchKey

fun App.initImageSdk() {
    val mConfig = ImagePipelineConfig.newBuilder(this).apply {
        this.setCacheKeyFactory(CustomImageCatchKey())
    }.build()
    Fresco.initialize(this, mConfig)
}
