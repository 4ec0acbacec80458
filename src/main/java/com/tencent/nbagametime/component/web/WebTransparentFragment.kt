/*
 * Reuses WebFragment with a transparent layout; newInstance stores the whole launching Intent as a
 * parcelable under "content" in the fragment's arguments.
 */
package com.tencent.nbagametime.component.web

import android.content.Intent
import android.os.Bundle

import com.tencent.nbagametime.R

class WebTransparentFragment : WebFragment() {

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_transparent_web
    }

    companion object {

        fun newInstance(intent: Intent?, url: String?): WebTransparentFragment {
            val bundle = Bundle()
            bundle.putParcelable("content", intent)
            val webFragment = WebTransparentFragment()
            webFragment.arguments = bundle
            return webFragment
        }
    }
}
