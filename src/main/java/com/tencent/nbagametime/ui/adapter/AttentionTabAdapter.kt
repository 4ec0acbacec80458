/*
 * Declares a list adapter that adds no behaviour of its own to BaseRvAdapter.
 */
package com.tencent.nbagametime.ui.adapter

import com.jalmetec.klibrary.base.BaseRvAdapter

class AttentionTabAdapter(items: MutableList<*>) : BaseRvAdapter(items) {
}
