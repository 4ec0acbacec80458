/*
 * Lifecycle-aware ViewModel that holds no state or methods.
 */
package com.midavel.video_player_ui.ui

import androidx.lifecycle.ViewModel

class AIChatViewModel: ViewModel() {
}
