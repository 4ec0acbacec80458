/*
 * Gives each match tab one shared loading flow. onCreate reads the game id from the arguments,
 * onViewCreated commits contentFragment and makes a tap on the flow_layout placeholder call
 * requestData, and onFirstResume puts the placeholder into progress mode before calling
 * requestData. Subclasses supply contentFragment and requestData, and several of them swap in a
 * new contentFragment inside requestData before calling addComponent.
 */
package com.tencent.nbagametime.component.game.match.tab

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.midavel.base.base.fragment.AbsFragment
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.tencent.nbagametime.R

/**
 * Hosts contentFragment in fragment_container, with the flow_layout placeholder driven by subclasses.
 */
abstract class AbsMatchTabFragment<T : Fragment> : AbsFragment() {

    /**
     * Stays "" until initData runs in onCreate, and also when the argument is absent.
     */
    var gameId = ""

    /**
     * Declared as var so subclasses can swap the instance inside requestData.
     */
    abstract var contentFragment: T

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_sdk_team_tab
    }

    /**
     * Returns early while the current instance is attached, so only a fresh contentFragment gets
     * committed.
     */
    fun addComponent() {
        if (contentFragment.isAdded) {
            return
        }

        Log.e(TAG, "add $contentFragment")
        // replace, not add, so committing a new instance removes the previous one from
        // fragment_container; commit schedules the transaction rather than running it at once.
        childFragmentManager.beginTransaction().replace(R.id.fragment_container, contentFragment).commit()
    }

    fun initData() {
        gameId = arguments?.getString("Option_GameId") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before onViewCreated and onFirstResume, so gameId is set before any requestData
        // call.
        initData()
    }

    override fun onFirstResume() {
        super.onFirstResume()

        // The first load starts with the placeholder in progress mode.
        requireView().findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.PROGRESS)

        requestData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addComponent()

        // Not null-safe, unlike the other lookups, so the layout from generateLayoutRes must
        // contain flow_layout.
        requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
            .setPlaceHolderClickListener { _, _ ->
                requestData()
            }
    }

    abstract fun requestData()
}
