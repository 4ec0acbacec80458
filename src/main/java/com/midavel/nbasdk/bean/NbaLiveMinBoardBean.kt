/*
 * Holds a live mini scoreboard model as given, without transforming it.
 */
package com.midavel.nbasdk.bean

import com.midavel.sib.models.MiniScoreBoardLive

class NbaLiveMinBoardBean(val data:MiniScoreBoardLive)
