package com.tencent.nbagametime.ui.latest

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.jalmetec.library.base.AbsFragment
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.web.WebFragment
import com.tencent.nbagametime.utils.FragmentHelper

class HalfWebFragment: AbsFragment() {
    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.fragment_halfweb
    }

    override fun onFirstVisible() {
    }

    /**
     * The child WebFragment is added once the view exists, so R.id.webcontent is available. A
     * missing "content" argument passes an empty intent to WebFragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentHelper.replaceFragment(
            childFragmentManager,
            WebFragment.newInstance(arguments?.getParcelable("content") ?: Intent()),
            R.id.webcontent, ""
        );
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
