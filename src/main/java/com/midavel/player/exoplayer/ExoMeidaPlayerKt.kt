package com.midavel.player.exoplayer
