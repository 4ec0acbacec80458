/*
 * Wraps the given items in BaseRvAdapter without overriding any of its behaviour.
 */
package com.tencent.nbagametime.ui.adapter

import com.jalmetec.klibrary.base.BaseRvAdapter

class FocusTeamAdapter(items: MutableList<*>) : BaseRvAdapter(items) {
}
