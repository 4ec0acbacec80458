package com.midavel.flutter_module

interface ArgumentProvider {
    /**
     * Returns the config strings; isFullScreen defaults to false.
     */
    fun getConfig(isFullScreen:Boolean = false):List<String>
}
