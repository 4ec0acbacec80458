/*
 * A lazily loaded fragment that shows a player's top and bottom stats tables inside a FlowLayout,
 * which switches between loading, error, hide-loading and content modes. newInstance stores the
 * arguments, and onCreate reads them into playerId and tabType, which every load passes to
 * PDPresenter.loadTableData. The presenter calls back showStatsAndLast for tab "1" and
 * showRegAndPlayoff for any other tab. Each section is shown with its adapter only when its head
 * and rows are both non-empty. loadedData records the last table rendered, and isPresenterRequired
 * tests it so that visibility keeps triggering reloads until some table has been displayed.
 */
package com.tencent.nbagametime.ui.more.playerdetail.detaildata

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.ext.hide
import com.jalmetec.klibrary.ext.show
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseFragment
import com.tencent.nbagametime.model.NewPlayerTableMatch
import com.tencent.nbagametime.pvcount.AdobeCount
import com.tencent.nbagametime.ui.more.playerdetail.PlayerDetailActivity
import com.tencent.nbagametime.ui.more.playerdetail.detaildata.adapter.LastMatchesTableAdapter
import com.tencent.nbagametime.ui.more.playerdetail.detaildata.adapter.PlayOffTableAdapter
import com.tencent.nbagametime.ui.more.playerdetail.detaildata.adapter.RegTableAdapter
import com.tencent.nbagametime.ui.more.playerdetail.detaildata.adapter.StatsTableAdapter
import com.tencent.nbagametime.ui.widget.tableFixHeaders.TableFixHeaders

class PlayerDetailFragment : BaseFragment<PDView, PDPresenter>(), PDView {
    override fun createPresenter(): PDPresenter {
        return PDPresenter()
    }

    private val mFlowLayout: FlowLayout by bind(R.id.flow_view)

    private val mTvLabelTop: TextView by bind(R.id.tv_table_label_top)

    private val mDividerTop: View by bind(R.id.divider_top)

    private val mTableTop: TableFixHeaders by bind(R.id.table_top)

    private val mTvLabelBottom: TextView by bind(R.id.tv_table_label_bottom)

    private val mDividerBottom: View by bind(R.id.divider_bottom)

    private val mTableBottom: TableFixHeaders by bind(R.id.table_bottom)

    /**
     * These are empty strings when the argument is missing, and they are passed to the API
     * unchanged.
     */
    private var playerId : String = ""
    private var tabType : String = ""

    /**
     * This is set only when a section is actually rendered, never on request. Empty, headerless or
     * failed responses leave it null, and only its nullness is ever checked.
     */
    private var loadedData:Any? = null //请求过数据


    companion object {
        /**
         * Either value may be null. onCreate turns a missing value into an empty string.
         */
        fun newInstance( playerId : String?, tabType : String?): PlayerDetailFragment {
            val fragment = PlayerDetailFragment()
            val bundle = Bundle()
            bundle.putString("args_player_id", playerId)
            bundle.putString("tab_type", tabType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playerId = arguments?.getString("args_player_id").orEmpty()
        tabType = arguments?.getString("tab_type").orEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap reloads only from the error placeholder.
        mFlowLayout.setPlaceHolderClickListener { flowLayout, status ->
            if (status == FlowLayout.MODE_ERROR) {
                (presenter as PDPresenter).loadTableData(playerId,tabType) //点击页面重新加载
            }
        }
    }

    /**
     * This loads without checking loadedData, unlike onFragmentVisible.
     */
    override fun loadData() {
        super.loadData()
        (presenter as PDPresenter).loadTableData(playerId,tabType)


    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()
        // The fragment reloads on every visibility until a table has been shown. For example, a
        // response whose tables all have empty rows keeps loadedData null, so the next visibility
        // requests again.
        if (isPresenterRequired()) {
            (presenter as PDPresenter).loadTableData(playerId,tabType)
        }
        // Tracking depends on the tab. Tab "1" reports a data-match open with the name taken from
        // the host activity, and every other tab reports a player-detail open. The cast requires
        // the host to be a PlayerDetailActivity.
        if (tabType == "1"){
            var playerName = (activity as PlayerDetailActivity).getPlayerName()
            // Tracking is skipped when playerName is null or empty.
            if (!TextUtils.isEmpty(playerName))
            AdobeCount.getInstance().trackDataMatchOpen(playerName)
        }else
            AdobeCount.getInstance().trackPlayerDetailOpen()

    }


    override fun isPresenterRequired(): Boolean { //loadedData 为空表示未请求过。(Fragment 懒加载)
        return loadedData == null
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_playe_detail_data
    }

    /**
     * These three map view states onto FlowLayout modes. MODE_ERROR is the only mode the
     * placeholder click listener reacts to.
     */
    override fun showLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_LOADING)
    }

    override fun hideLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING)
    }

    override fun showError() {
        mFlowLayout.setMode(FlowLayout.MODE_ERROR)
    }

    /**
     * stats fills the top section and lastMatches fills the bottom one. Each section is hidden
     * when its head or rows is null or empty. Example: stats with headers but no rows, plus
     * lastMatches with both, shows only the bottom table, and loadedData ends as lastMatches. When
     * both sections render, loadedData also ends as lastMatches, because the bottom block runs
     * second.
     */
    override fun showStatsAndLast(stats: NewPlayerTableMatch.StatsBean?,lastMatches: NewPlayerTableMatch.LastMatchesBean?) {

        if (stats?.head.isNullOrEmpty()){
            hide(mTvLabelTop)
            hide(mDividerTop)
            hide(mTableTop)
        }else{
            // Rows are checked separately, so a section with headers but no rows is hidden rather
            // than shown as an empty table.
            if (stats?.rows.isNullOrEmpty()){
                hide(mTvLabelTop)
                hide(mDividerTop)
                hide(mTableTop)
            }else{
                // MODE_CONTENT is set only when a section is shown. If headers exist but every rows list
                // is empty, the presenter never calls hideLoading, and the mode is not changed
                // here either.
                mFlowLayout.setMode(FlowLayout.MODE_CONTENT)
                show(mTvLabelTop)
                show(mDividerTop)
                show(mTableTop)
                mTvLabelTop.text = getString(R.string.match_data_average)
                // The adapter replaces whatever table a previous load set, so a reload redraws in
                // place.
                mTableTop.setAdapter(StatsTableAdapter(mContext, stats))
                loadedData = stats
            }
        }

        if (lastMatches?.head.isNullOrEmpty()){
            hide(mTvLabelBottom)
            hide(mDividerBottom)
            hide(mTableBottom)
        }else{
            if (lastMatches?.rows.isNullOrEmpty()){
                hide(mTvLabelBottom)
                hide(mDividerBottom)
                hide(mTableBottom)
            }else{
                mFlowLayout.setMode(FlowLayout.MODE_CONTENT)
                show(mTvLabelBottom)
                show(mDividerBottom)
                show(mTableBottom)

                mTvLabelBottom.text = getString(R.string.latest_5games)
                mTableBottom.setAdapter(LastMatchesTableAdapter(mContext,lastMatches))
                loadedData = lastMatches
            }
        }


    }

    /**
     * The show and hide rules, the MODE_CONTENT switch and the loadedData updates are the same as in
     * showStatsAndLast.
     */
    override fun showRegAndPlayoff(reg: NewPlayerTableMatch.RegBean?, playOff: NewPlayerTableMatch.PlayOffBean?) {

        // reg fills the top section and playOff fills the bottom one. When both render, loadedData
        // ends as playOff.
        if (reg?.head.isNullOrEmpty()){
            hide(mTvLabelTop)
            hide(mDividerTop)
            hide(mTableTop)
        }else{
            if (reg?.rows.isNullOrEmpty()){
                hide(mTvLabelTop)
                hide(mDividerTop)
                hide(mTableTop)
            }else{
                mFlowLayout.setMode(FlowLayout.MODE_CONTENT)
                show(mTvLabelTop)
                show(mDividerTop)
                show(mTableTop)
                // Only the label strings and adapter types differ from the stats tab. The views
                // are the same top and bottom widgets.
                mTvLabelTop.text = getString(R.string.avg_relular_season)
                mTableTop.setAdapter(RegTableAdapter(mContext, reg))
                loadedData = reg
            }
        }

        if (playOff?.head.isNullOrEmpty()){
            hide(mTvLabelBottom)
            hide(mDividerBottom)
            hide(mTableBottom)
        }else{
            if (playOff?.rows.isNullOrEmpty()){
                hide(mTvLabelBottom)
                hide(mDividerBottom)
                hide(mTableBottom)
            }else{
                mFlowLayout.setMode(FlowLayout.MODE_CONTENT)
                show(mTvLabelBottom)
                show(mDividerBottom)
                show(mTableBottom)

                mTvLabelBottom.text = getString(R.string.avg_playoffs_avg)
                mTableBottom.setAdapter(PlayOffTableAdapter(mContext, playOff))
                loadedData = playOff
            }
        }
    }


}
