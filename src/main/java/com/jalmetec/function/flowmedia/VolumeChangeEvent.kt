package com.jalmetec.function.flowmedia

/**
 * 音量改变事件
 */
class VolumeChangeEvent(val isMute:Boolean){

}
