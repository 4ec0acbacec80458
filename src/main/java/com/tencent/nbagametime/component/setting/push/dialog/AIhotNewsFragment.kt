/*
 * Fragment that only supplies fragment_ai_hot_fragment, the same layout as AIhotListFragment.
 */
package com.tencent.nbagametime.component.setting.push.dialog

import com.midavel.base.base.fragment.AbsFragment
import com.tencent.nbagametime.R

class AIhotNewsFragment : AbsFragment() {

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_ai_hot_fragment
    }
}
