package com.tencent.nbagametime.ui.adapter

import com.jalmetec.klibrary.base.BaseRvAdapter

class FocusTeamAdapter(items: List<Any>) : BaseRvAdapter(items) {
}
