package com.midavel.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentHelper {

    companion object {
        const val TAG = "FragmentHelper"

        /**
         * 用replace实现fragment的切换，无需动画
         *
         * @param fragMgr     fragmentManager
         * @param frag        fragment
         * @param containerId container
         * @param fragTag     tag
         */
        @JvmStatic
        fun replaceFragWithoutAnim(fragMgr: FragmentManager, frag: Fragment?, containerId: Int, fragTag: String) {
            // A null fragment is silently skipped and no transaction is begun.
            // commitAllowingStateLoss lets this run after state is saved, but that change may then
            // be lost.
            if (frag != null)
                fragMgr.beginTransaction().replace(containerId, frag, fragTag).commitAllowingStateLoss()
        }
    }
}
