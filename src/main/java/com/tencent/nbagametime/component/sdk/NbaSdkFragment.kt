/*
 * Fragment form of the SDK host, for embedding a component inside another screen. newInstance
 * stores the component type string in the arguments. onCreate reads it back, builds a
 * ComponentSwitchHelper with the hosting context as the event callback, and commits the resulting
 * fragment into a child container. The host activity must implement SdkEventCallBack.
 */
package com.tencent.nbagametime.component.sdk

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.midavel.base.base.fragment.AbsFragment
import com.midavel.nbasdk.config.ComponentType
import com.midavel.nbasdk.utils.SdkEventCallBack
import com.tencent.nbagametime.R

class NbaSdkFragment: AbsFragment() {
    private var componentSwitchHelper : ComponentSwitchHelper? = null
    /**
     * Set from the arguments in initData; empty when no arguments were given.
     */
    var currentComponentType : String = ""
    override fun generateLayoutRes(): Int {
        return R.layout.fragment_nba_sdk
    }

    private fun initData() {
        currentComponentType = arguments?.getString("Option_Component_Type")?:""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        // The cast throws ClassCastException unless the hosting activity implements
        // SdkEventCallBack, for example through SdkActivityDispatcher.
        componentSwitchHelper = ComponentSwitchHelper(context as SdkEventCallBack)
        // 获取对应的组件类型
        val componentType = ComponentType.getType(currentComponentType)
        if (componentType != null) {
            // No intent is passed here, so the component gets no extra bundle, unlike in
            // NbaSdkActivity.
            val fragment = componentSwitchHelper?.switchFragmentWithType(componentType, null)
            fragment?.run { replace(this) }
        } else {
            Toast.makeText(context, "组件类型错误", Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Always returns true. The child fragment manager keeps the component inside this fragment's
     * own fragment_container. Plain commit throws IllegalStateException if it is called after the
     * state is saved.
     */
    fun replace(paramFragment: Fragment): Boolean {
        val tag = paramFragment::class.java.simpleName
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_container, paramFragment)
        fragmentTransaction.addToBackStack(tag)
        fragmentTransaction.commit()
        return true
    }

    companion object {
        fun newInstance(type : ComponentType): Fragment {
            return NbaSdkFragment().apply {
                arguments = Bundle().apply {
                    putString("Option_Component_Type", type.type)
                }
            }
        }
    }
}
