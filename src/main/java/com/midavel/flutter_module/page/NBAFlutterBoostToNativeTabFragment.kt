/*
 * Embeds a FlutterBoostFragment as a child of a native tab fragment. It follows the same lifecycle
 * as the plain Flutter tab: container views are found in onViewCreated, and the child is created
 * once and attached on resume. It exposes no channel accessor. On destroy it only calls the
 * child's onDestroy and drops the reference, releasing no cached engine.
 */
package com.midavel.flutter_module.page

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager

import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.midavel.base.base.fragment.AbsFragment
import com.study.flutter_module.R

abstract class NBAFlutterBoostToNativeTabFragment : AbsFragment() {

    /**
     * Exposes the interceptView from the layout to outside callers.
     */
    var interceptContainer: FrameLayout? = null
    private var flutterContainerRoot: FrameLayout? = null

    fun getFlutterContainerRoot(): FrameLayout? {
        return flutterContainerRoot
    }

    fun setFlutterContainerRoot(flutterContainerRoot: FrameLayout?) {
        this.flutterContainerRoot = flutterContainerRoot
    }

    /**
     * Set on the first onResume and cleared in onDestroy; while it is set, resumes do not create
     * another.
     */
    private var flutterFragment: FlutterBoostFragment? = null


    private fun showFlutterFragment(fragmentManager: FragmentManager, tag: String) {
        val ft = fragmentManager.beginTransaction()
        var fragment = fragmentManager.findFragmentByTag(tag)
        if (flutterFragment == null) {
            flutterFragment = createFlutterFragment(mActivity)
            // Replaces a fragment already under this tag, such as a restored one, instead of
            // stacking a second child.
            if (fragment != null) {
                ft.replace(R.id.flutter_container, flutterFragment!!, tag)
            } else {
                ft.add(R.id.flutter_container, flutterFragment!!, tag)
            }
            // Allowing state loss avoids an exception if state is already saved, at the risk of
            // losing the transaction.
            ft.commitAllowingStateLoss()

        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        interceptContainer = view.findViewById(R.id.interceptView)
        flutterContainerRoot = view.findViewById(R.id.flutter_container)
    }

    /**
     * Removes the fragment found under the tag, or does nothing when none exists.
     */
    private fun hidFlutterFragment(fragmentManager: FragmentManager, tag: String) {
        val fragment = fragmentManager.findFragmentByTag(tag)
        val ft = fragmentManager.beginTransaction()
        if (fragment != null) {
            ft.remove(fragment)
            ft.commitAllowingStateLoss()
        }
    }

    abstract fun createFlutterFragment(context: Context): FlutterBoostFragment
    abstract var fragmentTag: String

    override fun onResume() {
        super.onResume()
        showFlutterFragment(childFragmentManager, fragmentTag)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Only the child fragment is destroyed here; unlike the plain Flutter tab, no engine
            // cleanup happens.
            flutterFragment?.onDestroy()
            flutterFragment = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_flutter_data
    }


}
