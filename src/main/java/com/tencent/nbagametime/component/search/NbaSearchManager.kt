/*
 * Keeps three search pages (discover, suggest and result) as tagged fragments in the
 * R.id.content_container view and controls which one is visible. attach must run first to store
 * the FragmentManager. Every other method except onDetach goes through checkContext, which throws
 * without it. onCreate adds the pages hidden, and the show methods then switch between them.
 * Nothing caches the fragments: each lookup goes back to the FragmentManager by tag, so the
 * manager's contents are the only shared state.
 */
package com.tencent.nbagametime.component.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.tencent.nbagametime.R

class NbaSearchManager {
    private var mSupportFragmentManager: FragmentManager? = null

    /**
     * Returns this so a call can be chained, as in attach(fm).onCreate().
     */
    fun attach(fragmentManager: FragmentManager): NbaSearchManager {
        mSupportFragmentManager = fragmentManager
        return this
    }

    /**
     * Without a manager this returns quietly instead of throwing. The stored manager is kept, so a
     * later onCreate adds fresh pages.
     */
    fun onDetach() {
        if (mSupportFragmentManager == null) {
            return
        } else {
            removeFragment(getResultFragment())
            removeFragment(getSuggestFragment())
            removeFragment(getDiscoverFragment())
        }
    }

    fun onCreate() {
        checkContext()

        // Reusing a fragment already registered under its tag, such as one restored after
        // recreation, avoids adding a second copy.
        val discoverFragment = getDiscoverFragment() ?: NbaSearchDiscoverFragment.newInstance()
        val resultFragment = getResultFragment() ?: NbaSearchResultFragment.newInstance()
        val suggestFragment = getSuggestFragment() ?: NbaSearchSuggestFragment.newInstance()

        addFragmentToSearchPage(discoverFragment, TAG_FRAGMENT_DISCOVER)
        addFragmentToSearchPage(suggestFragment, TAG_FRAGMENT_SUGGEST)
        addFragmentToSearchPage(resultFragment, TAG_FRAGMENT_RESULT)
    }

    fun showDiscoverPage() {
        switchContentFragment(getDiscoverFragment())
    }

    fun showSuggestPage() {
        switchContentFragment(getSuggestFragment())
    }

    fun showResultPage() {
        switchContentFragment(getResultFragment())
    }

    /**
     * This is false both when the result page was never added and when it is hidden.
     */
    fun isSearchResultPage(): Boolean {
        return getResultFragment()?.isVisible ?: false
    }

    private fun getDiscoverFragment(): NbaSearchDiscoverFragment? {
        checkContext()
        // as? turns a fragment of another type under this tag into null.
        return mSupportFragmentManager?.findFragmentByTag(TAG_FRAGMENT_DISCOVER) as? NbaSearchDiscoverFragment
    }

    private fun getSuggestFragment(): NbaSearchSuggestFragment? {
        checkContext()
        return mSupportFragmentManager?.findFragmentByTag(TAG_FRAGMENT_SUGGEST) as? NbaSearchSuggestFragment
    }

    private fun getResultFragment(): NbaSearchResultFragment? {
        checkContext()
        return mSupportFragmentManager?.findFragmentByTag(TAG_FRAGMENT_RESULT) as? NbaSearchResultFragment
    }

    private fun addFragmentToSearchPage(fragment: Fragment, tag: String) {
        checkContext()

        val transactionSubParent: FragmentTransaction? = mSupportFragmentManager?.beginTransaction()
        // An already added fragment is skipped, and the empty transaction is still committed. A
        // new one is added and hidden in the same transaction, so it never shows until a switch.
        if (!fragment.isAdded) {
            transactionSubParent?.add(R.id.content_container, fragment, tag)
            transactionSubParent?.hide(fragment)
        }

        // The commit runs synchronously, so the next findFragmentByTag already sees the fragment.
        // It also runs after state is saved, in which case the change can be lost.
        transactionSubParent?.commitNowAllowingStateLoss()
    }

    private fun removeFragment(fragment: Fragment?) {
        checkContext()

        // A page that was never added is a no-op.
        if (fragment == null) {
            return
        }

        val transactionSubParent: FragmentTransaction? = mSupportFragmentManager?.beginTransaction()
        transactionSubParent?.remove(fragment)
        transactionSubParent?.commitNowAllowingStateLoss()
    }

    /**
     * show only one
     */
    private fun switchContentFragment(fragment: Fragment?) {
        checkContext()

        // Each page is looked up by tag. One that was never added comes back null and is skipped.
        val discoverFragment = getDiscoverFragment()
        val suggestFragment = getSuggestFragment()
        val resultFragment = getResultFragment()

        val transactionSubParent: FragmentTransaction? = mSupportFragmentManager?.beginTransaction()
        if (discoverFragment != null) {
            transactionSubParent?.hide(discoverFragment)?.commitNowAllowingStateLoss()
        }
        if (suggestFragment != null) {
            transactionSubParent?.hide(suggestFragment)?.commitNowAllowingStateLoss()
        }
        if (resultFragment != null) {
            transactionSubParent?.hide(resultFragment)?.commitNowAllowingStateLoss()
        }
        if (fragment != null) {
            transactionSubParent?.show(fragment)?.commitNowAllowingStateLoss()
        }
    }

    /**
     * Kotlin has no checked exceptions, so callers are not forced to handle this.
     */
    private fun checkContext() {
        if (mSupportFragmentManager == null) {
            throw Exception("fragmentManager is null, call attach() first!")
        }
    }

    companion object {
        /**
         * These tags are the only link between this class and its fragments, so each must be
         * unique within the FragmentManager.
         */
        private const val TAG_FRAGMENT_DISCOVER: String = "search_discover_fragment"
        private const val TAG_FRAGMENT_SUGGEST: String = "search_suggest_fragment"
        private const val TAG_FRAGMENT_RESULT: String = "search_result_fragment"
    }

}
