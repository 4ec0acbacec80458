/*
 * Declares DYSPlayerAdapter with all behavior inherited from BaseRvAdapter.
 */
package com.midavel.video_player_ui.adapter

import com.midavel.base.base.BaseRvAdapter

class DYSPlayerAdapter : BaseRvAdapter()
