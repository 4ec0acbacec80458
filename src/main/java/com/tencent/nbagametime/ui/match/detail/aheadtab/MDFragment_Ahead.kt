/*
 * Shows a match's pre-game comparison as one scrolling list. The presenter loads data for the mid
 * argument and calls showAhead, which flattens up to six sections into the shared items list that
 * the adapter draws by matching each item's class to a registered view provider. onCreate reads
 * the arguments and registers the providers, and onViewCreated wires the RecyclerView and
 * FlowLayout. Reloads come from placeholder clicks or an EventMdLoopRefresh event, and each resume
 * tracks a match vote with a status taken from the match period.
 */
package com.tencent.nbagametime.ui.match.detail.aheadtab

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.mvp.AbsPresenter
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseFragment
import com.tencent.nbagametime.model.MDAhead
import com.tencent.nbagametime.model.MDAheadBean
import com.tencent.nbagametime.model.MDAheadDataSurvey
import com.tencent.nbagametime.model.MDAheadDiffLabel
import com.tencent.nbagametime.model.MDAheadFiveData
import com.tencent.nbagametime.model.MDAheadHorizontalProgress
import com.tencent.nbagametime.model.MDAheadLine
import com.tencent.nbagametime.model.MDAheadTeamAverageData
import com.tencent.nbagametime.model.MDAheadTeamSimple
import com.tencent.nbagametime.model.MDAheadVerticalProgress
import com.tencent.nbagametime.model.event.EventMdLoopRefresh
import com.tencent.nbagametime.pvcount.AdobeCount
import com.tencent.nbagametime.ui.match.adapter.MDVAheadAdapter
import com.tencent.nbagametime.ui.match.adapter.provider.MDAheadDataSurveyViewProvider
import com.tencent.nbagametime.ui.match.adapter.provider.MDAheadDiffLabelViewProvider
import com.tencent.nbagametime.ui.match.adapter.provider.MDAheadFiveDataViewProvider
import com.tencent.nbagametime.ui.match.adapter.provider.MDAheadFiveRecentProvider
import com.tencent.nbagametime.ui.match.adapter.provider.MDAheadHorizontalProgressViewProvider
import com.tencent.nbagametime.ui.match.adapter.provider.MDAheadLineViewProvider
import com.tencent.nbagametime.ui.match.adapter.provider.MDAheadTeamAverageDataViewProvider
import com.tencent.nbagametime.ui.match.adapter.provider.MDAheadTeamSimpleViewProvider
import com.tencent.nbagametime.ui.match.adapter.provider.MDAheadVerticalProgressViewProvider
import com.tencent.nbagametime.ui.match.adapter.provider.MDAheadViewProvider
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.Subscribe
import kotlin.jvm.JvmStatic

class MDFragment_Ahead : BaseFragment<MDAheadView, MDAheadPresenter>(),MDAheadView{


    /**
     * The only value passed to loadAhead, so every load and reload fetches data for this mid.
     */
    private var mid:String ?=null

    /**
     * Used only for tracking in onAfterResume, where an empty value is replaced from Prefs.
     */
    private var gameId:String ?= null

    private var tabName:String? = null

    private var matchPeriod:String ? = null

    companion object {
        /**
         * The four bundle keys here must match the keys onCreate reads; renaming one side alone
         * makes onCreate fall back to its defaults.
         */
        @JvmStatic
        fun newInstance(gameid:String?,mid:String?,tabname:String?,matchperiod:String?):MDFragment_Ahead{
            var fragment = MDFragment_Ahead()
            val bundle = Bundle()
            bundle.putString("mid",mid)
            bundle.putString("gameID",gameid)
            bundle.putString("match_detail_tab_name",tabname)
            bundle.putString("match_period",matchperiod)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun showError() {
        flowLayout.setMode(FlowLayout.MODE_HIDE_LOADING)
    }

    /**
     * Returns the hosting activity, so it is null once the fragment is detached.
     */
    override fun getContext(): Context? =activity

    override fun showLoading() {
        flowLayout.setMode(FlowLayout.MODE_ERROR)
    }

    protected open fun reportPageView(): MDAheadPresenter =MDAheadPresenter()

    override fun createPresenter(): MDAheadPresenter = reportPageView()

    override fun getLayoutId(): Int= R.layout.fragment_match_detail_ahead

    override fun getPageId(): String="pregameButton2Click"

    override fun getPageName(): String="subGame"

    override fun hideLoading() {
       flowLayout.setMode(FlowLayout.MODE_LOADING)
    }



    private val flowLayout by bind<FlowLayout>(R.id.flowlayout)

    private val recyclerView by bind<RecyclerView>(R.id.rv_match_detail_ahead)

    /**
     * Single backing list shared with the adapter and with the emptiness checks; it is changed in
     * place so the adapter always sees the current rows.
     */
    private val items: Items = Items()


    override fun showAhead(mdAhead: MDAhead?, teamSuevery: List<MDAheadDataSurvey>?, fiveRecent: List<MDAheadBean.RecentFive.RowsBean>?,
                           mdTeamSimple: MDAheadTeamSimple?,
                            recordfive : List<MDAheadFiveData>?,
                            average : List<MDAheadHorizontalProgress>?,
                            player: List<MDAheadTeamAverageData>?,
                            playerfive : List<MDAheadVerticalProgress>?) {

        //隐藏加载动画
        flowLayout.setMode(FlowLayout.MODE_CONTENT)
        // Clearing first makes each refresh replace the rows instead of appending a second copy of
        // every section.
        items.clear()

        // Each section is added only when its list is non-empty: a label row, a summary row when present, then
        // the data rows. An empty or null list drops the whole section.
        if (!ListUtil.isEmpty(teamSuevery)){
            items.add(MDAheadDiffLabel(getString(R.string.match_detail_tab_chat_team_surver)))
            mdAhead?.let { items.add(it) }
            items.addAll(teamSuevery!!)
        }

        // Example: with five recent rows and a non-null mdTeamSimple, this section adds seven
        // items: the label, the team header and the five rows.
        if (!ListUtil.isEmpty(fiveRecent)){
            items.add(MDAheadDiffLabel(getString(R.string.match_detail_tab_chat_team_five_recent)))
            mdTeamSimple?.let { items.add(it) }
            items.addAll(fiveRecent!!)
        }

        if (!ListUtil.isEmpty(recordfive)){
            items.add(MDAheadDiffLabel(getString(R.string.match_detail_tab_chat_team_five_record)))
            // The same mdTeamSimple object can appear several times in items, once under each
            // section that uses it.
            mdTeamSimple?.let { items.add(it) }
            items.addAll(recordfive!!)
        }

        if (!ListUtil.isEmpty(average)){
            items.add(MDAheadDiffLabel(getString(R.string.match_detail_tab_chat_team_average_data)))
            mdTeamSimple?.let { items.add(it) }
            items.addAll(average!!)
        }

        if (!ListUtil.isEmpty(player)){
            // The player section starts with a line row instead of a label and has no team header.
            items.add(MDAheadLine())
            items.addAll(player!!)
        }

        if (!ListUtil.isEmpty(playerfive)){
            items.add(MDAheadDiffLabel(getString(R.string.match_detail_tab_chat_player_average_data)))
            mdTeamSimple?.let { items.add(it) }
            items.addAll(playerfive!!)
        }


        // A full refresh is used because the whole list was rebuilt above.
        adapter.notifyDataSetChanged()


    }


    override fun onAfterResume() {
        super.onAfterResume()

        // The gameId read from arguments is kept; only when it is missing or empty is the stored
        // "frompush" value used, or "" when none is stored.
        if (gameId.isNullOrEmpty()) gameId = Prefs.with(mContext).getString("frompush","")
        // Example: matchPeriod "1" gives "in" and "2" gives "post"; "", null or any other value
        // gives "pre".
        val status = when(matchPeriod){
             "1"-> "in"
             "2"-> "post"
             else -> "pre"
         }
        var countlog = AdobeCount.instance
        // The gameId fallback above runs before this call, so tracking gets the stored "frompush"
        // value when no game id was passed.
        countlog.trackMatchVote(gameId,status,tabName!!)
    }

    override fun isPresenterRequired(): Boolean {
       // The presenter is required only while no rows are shown; once showAhead has filled items,
       // this returns false.
       return ListUtil.isEmpty(items)
    }

    override fun loadData() {
       // The base loadData runs first, then the ahead data is requested for mid.
       super.loadData()
       (presenter as MDAheadPresenter).loadAhead(mid)
    }

    /**
     * Lazy, so onCreate's registrations and onViewCreated's binding use the same adapter instance,
     * which is built around items.
     */
    private val adapter  by lazy {
        MDVAheadAdapter(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every class that showAhead adds to items has a provider registered here; a new row type
        // needs its own registration.
        adapter.apply {
            register(MDAheadDiffLabel::class.java,MDAheadDiffLabelViewProvider())
            register(MDAheadTeamSimple::class.java,MDAheadTeamSimpleViewProvider())
            register(MDAheadHorizontalProgress::class.java,MDAheadHorizontalProgressViewProvider())
            register(MDAheadVerticalProgress::class.java,MDAheadVerticalProgressViewProvider())
            register(MDAhead::class.java,MDAheadViewProvider())
            register(MDAheadDataSurvey::class.java,MDAheadDataSurveyViewProvider())
            register(MDAheadFiveData::class.java,MDAheadFiveDataViewProvider())
            register(MDAheadBean.RecentFive.RowsBean::class.java,MDAheadFiveRecentProvider())
            register(MDAheadTeamAverageData::class.java,MDAheadTeamAverageDataViewProvider())
            register(MDAheadLine::class.java,MDAheadLineViewProvider())


        }

        // Bundle.getString returns the given default when a key is missing or holds null, so
        // tabName becomes "schedule" and the others become "".
        mid = arguments?.getString("mid","")
        gameId = arguments?.getString("gameID","")
        tabName = arguments?.getString("match_detail_tab_name","schedule")
        matchPeriod = arguments?.getString("match_period","")

    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter

        flowLayout.apply {
            // Tells the FlowLayout that the content is empty whenever items holds no rows.
            setContentEmptyListener {
                ListUtil.isEmpty(items)
            }

            // Retries the same load for mid; a successful result arrives through showAhead.
            setPlaceHolderClickListener { _, _ ->
                (presenter as MDAheadPresenter).loadAhead(mid)

            }

        }

    }

    /**
     * Any EventMdLoopRefresh, including a null one, reloads the data; the payload is ignored, and
     * showAhead then rebuilds items from scratch.
     */
    @Subscribe
    fun reFreshData(refresh:EventMdLoopRefresh?){

        (presenter as MDAheadPresenter).loadAhead(mid)

    }


}
