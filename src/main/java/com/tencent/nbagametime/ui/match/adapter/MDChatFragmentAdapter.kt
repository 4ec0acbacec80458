/*
 * Declares a RecyclerView adapter that adds nothing beyond BaseRvAdapter's own behaviour.
 */
package com.tencent.nbagametime.ui.match.adapter

import com.jalmetec.klibrary.base.BaseRvAdapter

class MDChatFragmentAdapter(items: List<*>) : BaseRvAdapter(items)
