package com.midavel.flutter_module

interface ArgumentProvider {
    /**
     * Returns a mutable list of config strings; isFullScreen defaults to false.
     */
    fun getConfig(isFullScreen:Boolean = false):MutableList<String>
}
