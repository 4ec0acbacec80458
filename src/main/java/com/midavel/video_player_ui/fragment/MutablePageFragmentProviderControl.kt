/*
 * Implemented by the host activity so MutablePageFragment can obtain its page provider.
 */
package com.midavel.video_player_ui.fragment

interface MutablePageFragmentProviderControl {
    fun getPageFragmentProvider(): MutablePageFragmentProvider
}
