package com.tencent.nbagametime.ui.adapter

import com.jalmetec.klibrary.base.BaseRvAdapter

/** The all-teams list of the focus editor: conference labels and team rows, each type by its registered binder. */
class AllTeamAdapter(items: MutableList<*>) : BaseRvAdapter(items) {
}
