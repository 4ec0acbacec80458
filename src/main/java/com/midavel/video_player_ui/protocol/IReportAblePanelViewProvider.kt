package com.midavel.video_player_ui.protocol
