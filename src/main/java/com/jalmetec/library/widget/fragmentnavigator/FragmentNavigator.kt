/*
 * Shows one fragment at a time in a container, switching by position with a single transaction
 * that shows or adds the chosen fragment and hides every other one. Fragments are looked up by the
 * adapter's tag, so a fragment added once is reused until it is removed; recreate removes it and
 * adds it again. saveState and restoreState carry currentPosition across recreation of the host.
 */
package com.jalmetec.library.widget.fragmentnavigator

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

class FragmentNavigator(
    private val fragmentManager: FragmentManager,
    private val adapter: FragmentNavigatorAdapter,
    @IdRes private val containerId: Int
) {

    /**
     * -1 means no position has been chosen yet.
     */
    private var currentPosition = -1

    private var defaultPosition = 0

    private val positionKey = "extra_current_position"

    /**
     * 设置默认选中位置
     */
    fun setDefaultPosition(position: Int) {
        defaultPosition = position
        // Keeps a position that was restored or navigated to earlier; e.g. after restoreState sets
        // 2, setDefaultPosition(0) leaves currentPosition at 2.
        if (currentPosition == -1){
            currentPosition = position
        }
    }

    fun restoreState(savedInstanceState: Bundle?) {
        // A null bundle leaves currentPosition unchanged; a bundle without the key yields
        // defaultPosition, so setDefaultPosition should be called before this for that fallback to
        // apply.
        savedInstanceState?.apply {
            currentPosition = this.getInt(positionKey, defaultPosition)
        }
    }

    fun saveState(outState: Bundle) {
        outState.putInt(positionKey, currentPosition)
    }

    /**
     * 切换至对应 [position] 的 fragment
     */
    fun navigateTo(position: Int) {
        navigateTo(position, false)
    }

    /**
     * 切换至对应 [position] 的 fragment
     * @param recreate true: 会重新创建相应 [position] 的 fragment
     */
    fun navigateTo(position: Int, recreate: Boolean) {
        switchTo(position, recreate, false)
    }


    /**
     * 切换至对应 [position] 的 fragment
     * @param recreate true: 会重新创建相应 [position] 的 fragment
     * @param commitNow 是否立即执行事务
     */
    fun switchTo(position: Int, recreate: Boolean, commitNow: Boolean) {
        // Set before the transaction runs; with commit() a newly added fragment isn't found by
        // getCurrentFragment until the transaction executes.
        currentPosition = position
        val transaction = fragmentManager.beginTransaction()

        // A position outside 0 until getCount is never matched, so navigating to it only hides
        // every fragment.
        for (i in 0 until adapter.getCount()) {
            if (position == i) {
                if (recreate) { // 重新创建相应fragment
                    // Remove and add use the same tag in one transaction; the added fragment is
                    // whatever adapter.getFragment returns.
                    removeFragment(position, transaction)
                    addFragment(position, transaction)
                } else {
                    showFragment(i, transaction)
                }
            } else { // 其它页面均隐藏
                hideFragment(i, transaction)
            }
        }
        if (commitNow) {
            transaction.commitNow()
        } else {
            // commit schedules the transaction to run later, while commitNow runs it
            // synchronously.
            transaction.commit()
        }
    }

    fun removeAll() {
        removeAll(false)
    }

    /**
     * 清除所有的fragment
     * @param commitNow 是否立即执行事务
     */
    fun removeAll(commitNow: Boolean) {
        val transaction = fragmentManager.beginTransaction()
        removeAll(transaction)
        if (commitNow) {
            transaction.commitNow()
        } else {
            transaction.commit()
        }
    }

    fun getCurrentPosition(): Int {
        return currentPosition
    }

    fun getCurrentFragment(): Fragment? {
        return getFragment(currentPosition)
    }

    /**
     * Finds only fragments already added to the manager; returns null for a position that has
     * never been shown.
     */
    fun getFragment(position: Int): Fragment? {
        val tag = adapter.getTag(position)
        return fragmentManager.findFragmentByTag(tag)
    }

    private fun showFragment(position: Int, transaction: FragmentTransaction) {
        val fragment = getFragment(position)
        // The first showing of a position adds its fragment instead of showing it.
        if (fragment == null) {
            addFragment(position, transaction)
        } else {
            transaction.show(fragment)
        }
    }

    private fun hideFragment(position: Int, transaction: FragmentTransaction) {
        val fragment = getFragment(position)
        if (fragment != null) {
            transaction.hide(fragment)
        }
    }

    private fun addFragment(position: Int, transaction: FragmentTransaction) {
        val fragment = adapter.getFragment(position)
        if (fragment != null)
            transaction.add(containerId, fragment, adapter.getTag(position))
    }

    /**
     * Removes the fragment of each adapter position; currentPosition is left unchanged.
     */
    private fun removeAll(transaction: FragmentTransaction) {
        for (i in 0 until adapter.getCount()) {
            removeFragment(i, transaction)
        }
    }

    private fun removeFragment(position: Int, transaction: FragmentTransaction) {
        val tag = adapter.getTag(position)
        val fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            transaction.remove(fragment)
        }
    }

}
