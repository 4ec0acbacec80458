/*
 * MVP base fragment that builds a ViewDelegate in onCreate and lets it obtain the presenter
 * through createPresenter. The presenter field is assigned only inside the delegate's
 * createPresenter. The delegate's start, stop and destroy hooks run before the matching
 * AbsFragment callbacks.
 */
package com.midavel.base.base.fragment

import android.os.Bundle
import com.midavel.base.mvp.AbsPresenter
import com.midavel.base.mvp.IView
import com.midavel.base.mvp.ViewDelegate

abstract class BaseFragment<V : IView, P : AbsPresenter<V>> : AbsFragment(),
    IView {

    protected lateinit var presenter: P
    private lateinit var mViewDelegate: ViewDelegate<V, P>

    override fun hideProgress() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewDelegate = object : ViewDelegate<V, P>(this@BaseFragment as V) {
            override fun createPresenter(): P {
                // Accessing presenter before the delegate invokes this throws, because the field
                // is lateinit.
                presenter = this@BaseFragment.createPresenter()
                return presenter
            }
        }
        mViewDelegate.onCreate()
    }

    override fun onStart() {
        // The delegate is notified before super, so presenter work starts ahead of the parent's
        // onStart.
        mViewDelegate.onStart()
        super.onStart()
    }

    override fun onStop() {
        mViewDelegate.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        mViewDelegate.onDestroy()
        super.onDestroy()
    }

    protected abstract fun createPresenter(): P

}
