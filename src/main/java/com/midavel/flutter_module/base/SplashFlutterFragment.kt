/*
 * Hosts FlutterBoost content inside a zero-sized container so it takes up no visible space. It
 * reports the first displayed Flutter frame through the onFlutterReady callback.
 */
package com.midavel.flutter_module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.idlefish.flutterboost.containers.FlutterBoostFragment

class SplashFlutterFragment : FlutterBoostFragment() {

    companion object {
        fun newInstance(): SplashFlutterFragment {
            return SplashFlutterFragment()
        }
    }


    /**
     * Must be assigned before the first Flutter frame is displayed; if it is still null at that
     * moment, the signal is lost.
     */
    var onFlutterReady: (() -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val flutterView = super.onCreateView(inflater, container, savedInstanceState)
        // 创建一个不可见的 FrameLayout 作为容器
        val container = FrameLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(0, 0) // 设置宽度和高度为0，使其不可见
        }

        // 将 FlutterFragment 的视图添加到容器中
        flutterView?.let {
            container.addView(it, FrameLayout.LayoutParams(0, 0))
        }

        return container
    }

    override fun onFlutterUiDisplayed() {
        super.onFlutterUiDisplayed()
        onFlutterReady?.invoke()

    }

}
