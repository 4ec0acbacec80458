/*
 * Binds a home-feed banner card with three tiles: today's game count, a fixed playoff-bracket tile
 * and a player stats tile, each opening a game section and logging a click report. Binding creates
 * one shared view model, observes its LiveData with the holder's observer and then starts a fetch,
 * so the result arrives later through the observer. The holder keeps the last bound data in
 * dataBean. While the card is active and the data has more than one player, a looping handler task
 * cross-fades the stats tile through the players every four seconds, and it stops when the card
 * goes inactive.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.choice

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.utils.ThemeUtils
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.protocol.PageNameGetter
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.HomeGameDataList
import com.tencent.nbagametime.events.EventHomeTabChange
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.router.SectionSchemeRouter
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.Timer

import org.greenrobot.eventbus.EventBus

class HomeGameDataBannerBinderV2(val lifecycleOwner: LifecycleOwner) :
    BaseItemViewBinder<MixedDataSource.BannerGameDataItemV2, HomeGameDataBannerBinderV2.ViewHolder>() {
    val timer by lazy { Timer() }
    /**
     * Created on first bind and shared by every holder this binder binds; it is built directly
     * rather than through a ViewModelProvider.
     */
    private var viewModel: GameDataViewModel? = null
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.layout_section_game_card_data_v2,
                null
            ), lifecycleOwner
        )
    }

    /**
     * The holder only receives content when the fetch started in bindDataForHome emits, not from
     * item.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.BannerGameDataItemV2) {
        waterfallFlowHolder(holder, item)
            bindDataForHome(holder, lifecycleOwner = lifecycleOwner)
    }

    /**
     * Observing comes before the fetch so the holder's observer is registered when the new value
     * is posted. LiveData also replays the last value it holds to a newly attached observer.
     */
    private fun bindDataForHome(viewHolder: ViewHolder, lifecycleOwner: LifecycleOwner) {
        if (viewModel == null) {
            viewModel = GameDataViewModel()
        }
        viewModel?.gameOperationList?.observe(lifecycleOwner as LifecycleOwner, viewHolder.dataObserver)
        viewModel?.fetchDailyOperation()
    }

    class GameDataViewModel : ViewModel(), PageNameGetter {

        val gameOperationList = MutableLiveData<HomeGameDataList.SectionData>()
        val errorMessage = MutableLiveData<String>()
        var disposable: Disposable? = null

        fun fetchDailyOperation() {
            // Disposing the previous subscription first means only the latest request can write
            // gameOperationList.
            disposable?.dispose()
            disposable = NbaRepository.fetchHomeGamData()
                .flatMap {
                    Observable.just(it.data)
                }
                .subscribe({
                    gameOperationList.value = it
                }, {
                    // Only the failure message is stored; gameOperationList keeps its previous
                    // value.
                    errorMessage.value = it.message
                })
        }

    }

    class ViewHolder(itemView: View, val lifecycleOwner: LifecycleOwner) :
        ActiveAbleViewHolder(itemView) {
        val game_count = itemView.findViewById<TextView>(R.id.game_count)
        val game_title = itemView.findViewById<TextView>(R.id.game_game_title)
        val game_rank_desc = itemView.findViewById<TextView>(R.id.game_rank_desc)
        val game_rank_title = itemView.findViewById<TextView>(R.id.game_rank_title)
        //对阵图
        val game_guset_iv = itemView.findViewById<NBAImageView2>(R.id.game_guset_iv)
        val game_host_iv = itemView.findViewById<NBAImageView2>(R.id.game_host_iv)
        val order_defult_iv = itemView.findViewById<NBAImageView2>(R.id.order_defult_iv)
        //数据榜单
        val game_data_title = itemView.findViewById<TextView>(R.id.game_data_title)
        val game_data_desc_tv = itemView.findViewById<TextView>(R.id.game_data_desc)
        val game_data_plaer_icon = itemView.findViewById<NBAImageView2>(R.id.game_data_plaer_icon)
        //点击跳转
        val game_card = itemView.findViewById<CardView>(R.id.game_card)
        val order_card = itemView.findViewById<CardView>(R.id.order_card)
        val data_card = itemView.findViewById<CardView>(R.id.data_card)
        /**
         * Last bound data, read again by onActive and on every rotation tick, so a rebind changes
         * what the rotation shows.
         */
        var dataBean: HomeGameDataList.SectionData? = null;
        /**
         * One observer per holder, so it can be passed to observe on every bind.
         */
        val dataObserver = Observer<HomeGameDataList.SectionData> { bindData(it) }
        val game_data_iv_default = itemView.findViewById<NBAImageView2>(R.id.game_data_iv_default)
        val game_data_tv = itemView.findViewById<TextView>(R.id.game_data_tv)
        fun bindData(bean: HomeGameDataList.SectionData) {
            dataBean = bean
            //比赛场次
            if(dataBean?.gameCount == 0){
                game_count?.text = "   今日无比赛"
                game_data_iv_default?.visibility = View.VISIBLE
                game_data_tv?.visibility = View.GONE
            } else {
                game_count?.text = "今日场次"
                game_data_iv_default?.visibility = View.GONE
                game_data_tv?.visibility = View.VISIBLE
                game_data_tv?.text = "  ${dataBean?.gameCount}  "
                // The font is looked up through the view's context; a null context leaves typeface
                // set to null.
                game_data_tv?.typeface = game_data_tv?.context?.let { ThemeUtils.getFontKnockout_C10(it) }
            }
            //季后赛对阵表
            //默认都展示对阵图
            game_rank_desc?.text = "对阵图"
            order_defult_iv?.visibility = View.VISIBLE
            order_defult_iv?.setImageResource(R.drawable.ic_playoff_pk)

            game_host_iv?.visibility = View.GONE
            game_guset_iv?.visibility = View.GONE
            //技术统计榜单
            if (dataBean?.players?.isEmpty() == true) {
                game_data_desc_tv?.text = "数据统计中"
                game_data_plaer_icon?.displayImage(null)
            } else {
                game_data_desc_tv?.text = dataBean?.players?.get(0)?.desc
                game_data_plaer_icon?.displayImage(dataBean?.players?.get(0)?.img)
            }
            // Listeners are set again on every bind, which replaces the ones from the previous
            // bind. All three report the same page, experiment and bucket IDs and differ only in
            // button_name.
            game_card?.setOnClickListener {
                var msg = EventHomeTabChange("game", "game/schedule")
                EventBus.getDefault().post(msg)
                var schedule_report = ReportEvent.ButtonClickEvent()
                schedule_report.button_name = "schedule"
                schedule_report.current_page = "page_home"
                schedule_report.experimentID = mutableListOf("homepage_test01")
                schedule_report.bucketID = mutableListOf("homepage_test01_model_1")
                DataTreatingManager.reportEvent(schedule_report)
            }
            order_card?.setOnClickListener {
                var schemeRouter = SectionSchemeRouter()
                schemeRouter.route(order_card.context, Uri.parse("nbaappchina://game?page=playoff"))
                var schedule_report = ReportEvent.ButtonClickEvent()
                schedule_report.button_name = "bracket"
                schedule_report.current_page = "page_home"
                schedule_report.experimentID = mutableListOf("homepage_test01")
                schedule_report.bucketID = mutableListOf("homepage_test01_model_1")
                DataTreatingManager.reportEvent(schedule_report)
            }
            data_card?.setOnClickListener {
                var msg = EventHomeTabChange("game", "game/data")
                EventBus.getDefault().post(msg)
                var schedule_report = ReportEvent.ButtonClickEvent()
                schedule_report.button_name = "stats"
                schedule_report.current_page = "page_home"
                schedule_report.experimentID = mutableListOf("homepage_test01")
                schedule_report.bucketID = mutableListOf("homepage_test01_model_1")
                DataTreatingManager.reportEvent(schedule_report)
            }
        }

        private fun exposure(position:Int){

        }

        override var onExposure: (() -> Unit)? = {
        }

        /**
         * Index of the player now shown. bindData shows index 0 but does not reset this, so it
         * carries across rebinds.
         */
        var currentIndex = 0

        /**
         * Rotation period in milliseconds. The fade-out and fade-in together take 800 ms, so one
         * view's animations end before the next tick.
         */
        val animatorDuring = 4000L
        var fadeInDuration = 400L
        var fadeOutDuration = 400L
        lateinit var viewFadeIn: ObjectAnimator
        lateinit var viewFadeOut: ObjectAnimator
        /**
         * The pending rotation Runnable, kept so inActive can remove it from the handler.
         */
        private var rotationTask: Runnable? = null

        override fun onActive() {
            super.onActive()
            val size = dataBean?.players?.size?:0
            // With zero or one player there is nothing to rotate, so no task is posted.
            if(size >1){
                // Rotate through the players every animatorDuring milliseconds
                game_data_plaer_icon?.let {
                    val task = object : Runnable {
                        override fun run() {
                            val isEmpty = dataBean?.players?.size == 0
                            if (!isEmpty){
                                // Steps to the next player and wraps around: with 3 players the
                                // index goes 0→1→2→0. The size is read again each tick.
                                currentIndex = (++currentIndex)%(dataBean?.players?.size?:1)
                            }
                            dynamicUdateView(game_data_plaer_icon, dataBean?.players ?: arrayListOf())
                            dynamicUdateView(game_data_desc_tv, dataBean?.players ?: arrayListOf())
                            // The task posts itself again, so the loop runs until inActive removes
                            // it.
                            game_data_plaer_icon.handler?.postDelayed(this,
                                animatorDuring
                            )
                        }
                    }
                    rotationTask = task
                    it.handler.postDelayed(task, animatorDuring)
                }
            }
        }

        /**
         * Fades the view out over 400 ms, swaps its content for players[currentIndex] when the
         * fade-out ends, then fades it in over 400 ms. getOrNull gives null content if the index
         * is past the end of the list.
         */
        private fun dynamicUdateView(view: View, players: ArrayList<HomeGameDataList.SectionData.Player>,) {

            // The animator fields are overwritten on each call. A tick calls this for both views,
            // so they keep only the last view's animators.
            viewFadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
            viewFadeOut.duration = fadeOutDuration
            viewFadeOut.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The view's type decides which player field is shown: desc for text and img
                    // for the image.
                    if (view is TextView) {
                        view.text = players.getOrNull(currentIndex)?.desc
                    } else if (view is NBAImageView2) {
                        view.displayImage(players.getOrNull(currentIndex)?.img)
                    }
                    viewFadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                    viewFadeIn.duration = fadeInDuration
                    viewFadeIn.start()
                }
            })
            viewFadeOut.start()
        }

        override fun inActive() {
            // Only the pending callback is removed. Fades that are already running finish, and
            // currentIndex is kept.
            rotationTask?.let { game_data_plaer_icon?.handler?.removeCallbacks(it) }
        }

        override fun canActive(): Boolean {
            // The base class's perCentActive decides activation, here with a 0.5f threshold.
            return perCentActive(0.5f)
        }
    }
}
