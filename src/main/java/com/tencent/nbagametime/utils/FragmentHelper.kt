package com.tencent.nbagametime.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Fragment工具类
 */
class FragmentHelper {
    companion object {

        /**
         * 替换fragment布局
         *
         * @param fragMgr
         * @param fragment [Fragment]
         * @param i        声明要替换的layout id
         * @param fragTag
         */
        @JvmStatic
        fun replaceFragment(fragMgr: FragmentManager, fragment: Fragment?, i: Int, fragTag: String) {
            if (fragment != null) {
                fragMgr.beginTransaction()
                        .replace(i, fragment, fragTag)
                        .commit()
            }
        }
    }

}
