/*
 * Hosts a Flutter page inside a child fragment and delays creating it until this fragment is
 * visible or resumed. onCreate reads the url and params from the arguments. onViewCreated,
 * onResume and setUserVisibleHint each call initFlutterFragment, and its null check on
 * flutterFragment lets only the first successful call build the child. That call makes sure an
 * engine exists, clears the container, and adds a newly built NbaFlutterBoostFragment.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.midavel.base.base.fragment.AbsFragment
import com.midavel.flutter_module.FlutterEngineInitializer
import com.midavel.flutter_module.base.NbaFlutterBoostFragment
import com.tencent.nbagametime.R
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.TransparencyMode
import java.io.Serializable

class LazyFlutterWrapperFragment : AbsFragment() {

    /**
     * Passed to the builder as the page url, and also held under the name cachedEngineId.
     */
    private var url: String? = null

    private var params: Map<String, Any>? = null

    private var flutterFragment: NbaFlutterBoostFragment? = null

    override fun generateLayoutRes() = R.layout.fragment_flutter_data

    override fun isSupportTrack() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            url = args.getString(ARG_URL)
            @Suppress("UNCHECKED_CAST")
            params = args.getSerializable(ARG_PARAMS) as? Map<String, Any>
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 如果当前可见或已恢复，立即初始化
        if (userVisibleHint || isResumed) {
            initFlutterFragment()
        }
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            initFlutterFragment()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isAdded is required because requireContext and childFragmentManager need the fragment to
        // be attached, and the hint can be set before it is.
        if (isVisibleToUser && isAdded) {
            initFlutterFragment()
        }
    }

    private fun initFlutterFragment() {
        if (flutterFragment != null) return // 已经初始化过就不再加载

        // When url is null, this returns without setting flutterFragment, so each later call runs
        // the same check and returns again.
        val cachedEngineId = url ?: return // boostfragment 实际加载的 URL，需确保不为 null

        // 确保 Flutter 引擎已创建
        val initializer = FlutterEngineInitializer(requireContext())
        initializer.getOrCreateEngine()

        val existing = childFragmentManager.findFragmentById(R.id.flutter_container)
        if (existing != null) {
            childFragmentManager.beginTransaction()
                .remove(existing)
                .commitNowAllowingStateLoss()  // 立即提交
        }
        view?.findViewById<ViewGroup>(R.id.flutter_container)?.removeAllViews()

        // 创建 NbaFlutterBoostFragment 并传入 params
        val builder = FlutterBoostFragment.CachedEngineFragmentBuilder(NbaFlutterBoostFragment::class.java)
            .url(cachedEngineId)
            .urlParams(params ?: emptyMap<String, Any>())
            .renderMode(RenderMode.texture)
            .transparencyMode(TransparencyMode.opaque)

        flutterFragment = builder.build()

        // 添加
        childFragmentManager.beginTransaction()
            .add(R.id.flutter_container, flutterFragment!!)
            .commitAllowingStateLoss()
    }

    companion object {
        private const val ARG_URL = "arg_url"
        private const val ARG_PARAMS = "arg_params"

        fun newInstance(url: String, params: Map<String, Any>): LazyFlutterWrapperFragment {
            val fragment = LazyFlutterWrapperFragment()
            val args = Bundle()
            args.putString(ARG_URL, url)
            // Bundle values must be Serializable. A map that already is, such as a HashMap, is
            // stored as it is, and any other map is copied into a HashMap first.
            if (params is Serializable) {
                args.putSerializable(ARG_PARAMS, params)
            } else {
                args.putSerializable(ARG_PARAMS, HashMap(params))
            }
            fragment.arguments = args
            return fragment
        }
    }
}
