package com.tencent.nbagametime.ui.latest

import android.os.Bundle
import android.view.View

import com.jalmetec.library.base.AbsFragment
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.activity.WebFragment
import com.tencent.nbagametime.utils.FragmentHelper

class HalfWebFragment: AbsFragment() {
    companion object

    override fun getLayoutId(): Int {
        return R.layout.fragment_halfweb
    }

    override fun initViews() {
    }

    /**
     * The child WebFragment is added once the view exists, so R.id.webcontent is available. A
     * missing "content" argument passes null to WebFragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentHelper.replaceFragment(
            childFragmentManager,
            WebFragment.newInstance(arguments?.getParcelable("content")),
            R.id.webcontent, ""
        );
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
