/*
 * Embeds a Flutter fragment as a child of a native tab fragment. onViewCreated finds the container
 * views. Each onResume calls showFlutterFragment, which asks the subclass for a fragment only
 * while none is held, then adds it under fragmentTag or replaces a fragment already there.
 * onDestroy tears down the child fragment and its cached engine, then clears the reference.
 */
package com.midavel.flutter_module.page

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager

import com.midavel.base.base.fragment.AbsFragment
import com.midavel.flutter_module.FlutterEngineHelper
import com.midavel.flutter_module.base.NbaFlutterFragment
import com.study.flutter_module.R

import io.flutter.plugin.common.MethodChannel

/**
 * flutter 页面嵌入 原生 tab
 */
abstract class FlutterToNativeTabFragment : AbsFragment() {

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
     * Null until the first onResume and again after onDestroy; while non-null, later resumes leave
     * it in place.
     */
    private var flutterFragment: NbaFlutterFragment? = null

    /**
     * Returns null until the first onResume has created the child fragment.
     */
    fun flutterChannel(): MethodChannel? {
        return flutterFragment?.channel
    }
    private fun showFlutterFragment(fragmentManager: FragmentManager, tag: String) {
        val ft = fragmentManager.beginTransaction()
        var fragment = fragmentManager.findFragmentByTag(tag)
        if (flutterFragment == null) {
            flutterFragment = createFlutterFragment(mActivity)
            // A fragment already holding the tag, for example one the manager restored, is swapped
            // out so only one sits in the container.
            if (fragment != null) {
                ft.replace(R.id.flutter_container, flutterFragment!!, tag)
            } else {
                ft.add(R.id.flutter_container, flutterFragment!!, tag)
            }
            // Allowing state loss keeps the commit from throwing if state was already saved; the
            // transaction may then be lost on restore.
            ft.commitAllowingStateLoss()

        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        interceptContainer = view.findViewById(R.id.interceptView)
        flutterContainerRoot = view.findViewById(R.id.flutter_container)
    }

    /**
     * Removes whatever fragment holds the tag; does nothing if none is found.
     */
    private fun hidFlutterFragment(fragmentManager: FragmentManager, tag: String) {
        val fragment = fragmentManager.findFragmentByTag(tag)
        val ft = fragmentManager.beginTransaction()
        if (fragment != null) {
            ft.remove(fragment)
            ft.commitAllowingStateLoss()
        }
    }

    abstract fun createFlutterFragment(context: Context): NbaFlutterFragment
    abstract var fragmentTag: String

    override fun onResume() {
        super.onResume()
        showFlutterFragment(childFragmentManager, fragmentTag)

    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Calls the child's onDestroy directly, then frees the engine by the id
            // createFlutterFragment stored.
            flutterFragment?.onDestroy()
            flutterFragment?.let {
                FlutterEngineHelper.destroyCacheEngine(it.engineId)
            }
            flutterFragment = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_flutter_data
    }


}
