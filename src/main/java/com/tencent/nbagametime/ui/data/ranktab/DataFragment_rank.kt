/*
 * Shows standings as two switchable tabs, "union" and "division". Their child fragments come from
 * an adapter built over the tabs list, and a FragmentNavigator places them into one container. A
 * radio group drives the switch: each selection resets the sticky scroll view and maps the checked
 * button to a tab index. The listener is attached before the first button is checked, so that a
 * change of selection there passes through it.
 */
package com.tencent.nbagametime.ui.data.ranktab

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.jalmetec.library.base.AbsFragment
import com.jalmetec.library.widget.fragmentnavigator.FragmentNavigator
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.adapter.TeamDataUnionDivisionFragmentAdapter
import com.tencent.nbagametime.ui.widget.StickyScrollView
import com.tencent.nbagametime.utils.ThemeUtils

class DataFragment_rank : AbsFragment() {


    companion object {
        fun newInstance(): DataFragment_rank {
            return DataFragment_rank()
        }
    }

    private var navigator: FragmentNavigator? = null
    private var adapter: TeamDataUnionDivisionFragmentAdapter? = null
    private val tabs = listOf("union", "division")

    override fun getLayoutId(): Int {
        return R.layout.fragment_data_rank
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = TeamDataUnionDivisionFragmentAdapter(tabs)
        // childFragmentManager scopes the tab fragments to this fragment, and the adapter must
        // already exist because it is passed with !!.
        navigator = FragmentNavigator(childFragmentManager, adapter!!, R.id.rl_data_rank)
        setupRadioGroup()
        applyTheme()
        requireView().findViewById<RadioButton>(R.id.rb_data_rank_allience).isChecked = true

    }

    private fun applyTheme() {
        requireView().findViewById<RadioButton>(R.id.rb_data_rank_allience).apply {
            ThemeUtils.setDataTabColors(
                this,
                requireView().findViewById(R.id.rb_data_rank_division)
            )
        }
    }

    /**
     * 初始化导航
     */
    private fun setupRadioGroup() {
        requireView().findViewById<RadioGroup>(R.id.rg_data_rank).setOnCheckedChangeListener { _, checkedId ->
            requireView().findViewById<StickyScrollView>(R.id.rank_union_sticky_scroll).reset()
            // Any other id falls back to tab 0, so a cleared group reporting -1 still shows the
            // first tab.
            navigateTo(
                when (checkedId) {
                    R.id.rb_data_rank_allience -> 0
                    R.id.rb_data_rank_division -> 1
                    else -> 0
                }
            )
        }
    }

    /**
     * 导航到指定选项卡
     *
     * @param position 选项卡位置
     */
    private fun navigateTo(position: Int) {
        try {
            // If navigateTo throws, switchTo is tried with the same position; a null navigator
            // turns both calls into no-ops.
            navigator?.navigateTo(position)
        } catch (ex: Exception) {
            navigator?.switchTo(position, false, true)
        }

    }

    override fun onFirstVisible() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
