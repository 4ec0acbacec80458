/*
 * Base fragment that merges pager visibility hints, hidden state and pause/resume into one
 * visible/invisible state. It calls onFragmentFirstVisible once per created view, and
 * onFragmentResume or onFragmentPause on each change. Every route goes through
 * dispatchUserVisibleHint, which ignores repeats, refuses to show while a lazy parent is not
 * visible, and passes the new state down to lazy children. The trackAppStart and trackAppEnd pair
 * time a screen and report how long it stayed, in seconds.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.os.Bundle
import com.midavel.base.base.fragment.AbsFragment
import com.midavel.data_treating.protocol.CurrentPageScreenParams
import org.json.JSONObject

/**
 * desc: fragment懒加载基类
 */
abstract class LazyLoadBaseFragment : AbsFragment() {
    /**
     * The last visibility that was dispatched. Comparing against it turns repeated signals into
     * nothing.
     */
    private var isSupportVisible = false
    /**
     * Reset in onDestroyView, so a fragment whose view is rebuilt gets onFragmentFirstVisible
     * again.
     */
    private var mIsFirstVisible = true
    /**
     * Hints that arrive before this is true are not dispatched. onActivityCreated checks them
     * afterwards instead.
     */
    private var isViewCreated = false

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isViewCreated) {
            if (isVisibleToUser && !isSupportVisible) {
                dispatchUserVisibleHint(true)
            } else if (!isVisibleToUser && isSupportVisible) {
                dispatchUserVisibleHint(false)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isViewCreated = true
        // Picks up a visible hint that was set before the view existed.
        if (!isHidden && userVisibleHint) {
            dispatchUserVisibleHint(true)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // As with the hints above: a change before the view exists is checked in onActivityCreated.
        if (!isViewCreated) return
        if (hidden) {
            dispatchUserVisibleHint(false)
        } else {
            dispatchUserVisibleHint(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // viewpager下的fragment用户可见状态改变时，会回调setUserVisibleHint
        // 跳转到一个新的fragment，会回调onPause.当从该fragment返回时，只会回调onResume
        // 这个时候并不会调用fragment的setUserVisibleHint(true)方法,需要手动调用
        if (!mIsFirstVisible) {
            if (!isHidden && !isSupportVisible && userVisibleHint) {
                dispatchUserVisibleHint(true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Only a fragment currently shown as visible reports a pause, so an off-screen pager page
        // stays quiet.
        if (isSupportVisible && userVisibleHint) {
            dispatchUserVisibleHint(false)
        }
    }

    private fun dispatchUserVisibleHint(visible: Boolean) {
        // 这里表示父Fragment都不可见时，return
        if (visible && isParentInvisible()) return
        // 状态未变化时不重复分发
        if (isSupportVisible == visible) return
        isSupportVisible = visible
        // On show, the parent resumes before its children. Its isSupportVisible is already true at
        // that point, so the children's parent check passes. On hide, the children are hidden
        // before the parent pauses.
        if (visible) {
            if (mIsFirstVisible) {
                mIsFirstVisible = false
                onFragmentFirstVisible()
            }
            onFragmentResume()
            dispatchChildVisibleState(true)
        } else {
            dispatchChildVisibleState(false)
            onFragmentPause()
        }
    }

    /**
     * 判断父Fragment是否为invisible
     *
     * @return 返回 true表示 父Fragment invisible
     */
    private fun isParentInvisible() = run {
        // Only a LazyLoadBaseFragment parent can block showing. A parent of any other type, or no
        // parent at all, counts as visible.
        parentFragment?.let { parent ->
            return@run parent is LazyLoadBaseFragment && !parent.isSupportVisible
        }
        false
    }

    /**
     * 例如：ViewPager+Fragment
     * 由于它内部不会懒加载,因此在ViewPager中嵌套ViewPager会导致所有嵌套的子Fragment都会立即初始化
     * 这里手动向子Fragment分发可见状态,以便内部的子Fragment可以正常接收该事件
     */
    private fun dispatchChildVisibleState(visible: Boolean) {
        childFragmentManager.fragments.let { children ->
            if (children.isNotEmpty()) {
                for (child in children) {
                    // Hidden children and pager pages that are not current are skipped, so only
                    // the child the user can actually see follows the parent.
                    if (child is LazyLoadBaseFragment
                        && !child.isHidden
                        && child.userVisibleHint
                    ) {
                        child.dispatchUserVisibleHint(visible)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.isViewCreated = false
        this.mIsFirstVisible = true
    }

    open fun onFragmentFirstVisible() {

    }

    open fun onFragmentResume() {

    }

    open fun onFragmentPause() {

    }

    private var mStartTime = 0L

    open fun trackAppStart(currentPage: String) {
        CurrentPageScreenParams.currentPage = currentPage
        // trackAppEnd measures from this timestamp. Without a prior call here, it measures from 0.
        mStartTime = System.currentTimeMillis()
        getAppScreenParams().run {
            reportAppScreen(this.sourcePage, this.currentPage)
        }
    }

    open fun trackAppEnd(sourcePage: String, custom: JSONObject? = null) {
        // Elapsed milliseconds become seconds. For example, 2500 ms gives 2.5.
        val duration = (System.currentTimeMillis() - mStartTime).toDouble() / 1000
        getAppScreenParams().run {
            reportAppLeave(this.sourcePage, this.currentPage, duration, custom)
        }
        // This is set after the leave report is sent, so that report still carries the previous
        // source page.
        CurrentPageScreenParams.sourcePage = sourcePage
    }
}
