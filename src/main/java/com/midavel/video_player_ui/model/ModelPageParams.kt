/*
 * Holds one string constant, nested in Args, whose value is the class name.
 */
package com.midavel.video_player_ui.model

class ModelPageParams {
    object Args {
        const val FALG = "ModelPageParams" // 定义了一个常量 "FALG"
    }
}
