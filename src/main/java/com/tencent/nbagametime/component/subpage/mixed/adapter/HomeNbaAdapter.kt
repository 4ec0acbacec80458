/*
 * Pager adapter over a list of fragments that are already built. It also holds the names of an
 * experiment code and its bucket.
 */
package com.tencent.nbagametime.component.subpage.mixed.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class HomeNbaAdapter(fm: FragmentManager, private val fragmentList: List<Fragment>) : FragmentStatePagerAdapter(fm) {

    /**
     * The bucket name is the experiment code plus a model suffix.
     */
    companion object{
        const val EXPERIMENT_CODE_NEW_Home_ABTEST01 = "homepage_test01"
        const val BUCKET_NEW_HOME_ABTEST01_MODEL_1 = EXPERIMENT_CODE_NEW_Home_ABTEST01+"_model_1"
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    /**
     * Returns the same instance that was passed in, so the list must stay in page order.
     */
    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }
}
