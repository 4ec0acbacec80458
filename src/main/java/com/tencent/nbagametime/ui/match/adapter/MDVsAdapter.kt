/*
 * Declares a RecyclerView adapter that adds nothing beyond BaseRvAdapter's own behaviour.
 */
package com.tencent.nbagametime.ui.match.adapter

import com.jalmetec.klibrary.base.BaseRvAdapter

class MDVsAdapter(items: List<*>) : BaseRvAdapter(items) {
}
