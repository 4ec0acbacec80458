/*
 * Base class for team tab fragments that wrap one SDK child fragment inside a content-state
 * layout. Arguments are read in onCreate, and the child is placed into the container in
 * onViewCreated. requestData, supplied by subclasses, runs on first resume and again whenever the
 * error placeholder is tapped.
 */
package com.tencent.nbagametime.component.team.teamDetail.tab

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.midavel.base.base.fragment.AbsFragment
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.tencent.nbagametime.R

abstract class AbsTeamTabFragment<T: Fragment>: AbsFragment() {
    /**
     * Created once per fragment instance by the subclass and reused. It is committed into
     * fragment_container each time the view is created.
     */
    abstract val childFragment: T
    var teamId: String = ""
    var teamCode: String = ""

    fun initData(){
        // The keys match those written by the subclasses' instance factories. Missing arguments
        // leave both values as empty strings.
        teamId = arguments?.getString("Option_TeamId")?:""
        teamCode = arguments?.getString("Option_TeamCode")?:""
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_sdk_team_tab
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.e("ViewPagere2Lf", "onAttach")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }
    override fun onDestroy() {
        super.onDestroy()
        Log.e("ViewPagere2Lf", "onDestroy")
    }

    override fun onDestroyView() {
        Log.e("ViewPagere2Lf", "onDestroyView")
        super.onDestroyView()
    }

    override fun onFirstResume() {
        super.onFirstResume()
        // Loading starts from resume, after onViewCreated has run, so requireView() inside
        // requestData finds the layout.
        requestData()
    }

    abstract fun requestData()

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // replace is used rather than add, so a recreated view gets the child again without
        // stacking copies in the container.
        childFragmentManager.beginTransaction().replace(R.id.fragment_container, childFragment).commit()
        val contentView = requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
        // Tapping the error placeholder retries the same request.
        contentView.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(errorView: View, mode: Int) {
                requestData()
            }
        })
        Log.e("ViewPagere2Lf", "onViewCreated")
    }
}
