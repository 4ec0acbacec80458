/*
 * Renders a home-page card with three tappable sections: today's game count, a fixed playoff
 * bracket entry, and a player stats entry. Each bind applies the title fonts, then hooks the
 * holder to one GameDataViewModel per binder and starts a fetch, and every LiveData emission goes
 * to ViewHolder.bindData. When the holder becomes active with more than one player, a runnable
 * that posts itself again rotates the player image and description with fades. inActive removes
 * that runnable. The view model keeps one Disposable, so each new fetch cancels the previous
 * subscription.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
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
import com.tencent.nbagametime.router.protocol.Router
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.Timer

import org.greenrobot.eventbus.EventBus

class HomeGameDataBannerBinder(val lifecycleOwner: LifecycleOwner) : BaseItemViewBinder<MixedDataSource.BannerGameDataItem, HomeGameDataBannerBinder.ViewHolder>() {

    val timer by lazy { Timer() }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val pageView = inflater.inflate(R.layout.layout_section_game_card_data, null)
        return ViewHolder(pageView,lifecycleOwner)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.BannerGameDataItem) {
        waterfallFlowHolder(holder, item)
        holder.initTextView()
        // Runs after the fonts are set, so a LiveData value that is delivered at once lands on
        // views that are already styled.
        bindDataForHome(holder, lifecycleOwner)
    }

    // 绑定数据
    @SuppressLint("FragmentLiveDataObserve")
    private fun bindDataForHome(viewHolder: ViewHolder, lifecycleOwner: LifecycleOwner) {
        // Created lazily on the first bind and then shared by every holder this binder binds, so
        // all cards watch the same LiveData.
        if (viewModel == null) {
            viewModel = GameDataViewModel()
        }
        // Detaches only this holder's previous observer, so rebinding a recycled holder does not
        // stack observers and call bindData several times per emission. Observers of other holders
        // stay attached.
        viewHolder.dataObserver?.let { viewModel?.gameOperationList?.removeObserver(it) }
        val observer = Observer<HomeGameDataList.SectionData> { data ->
            viewHolder.bindData(data)
        }
        viewHolder.dataObserver = observer
        // LiveData delivers only while the owner is at least started and drops the observer when
        // the owner is destroyed. An observer added after a value exists gets that last value when
        // it becomes active.
        viewModel?.gameOperationList?.observe(lifecycleOwner, observer)
        // Every bind triggers a new request, and fetchDailyOperation cancels any request still
        // running.
        viewModel?.fetchDailyOperation()
    }

    /**
     * Built directly rather than through a ViewModelProvider, so it lives as long as this binder
     * instance.
     */
    private var viewModel: GameDataViewModel? = null



    class ViewHolder(itemView: View,val lifecycleOwner: LifecycleOwner) : ActiveAbleViewHolder(itemView) {

        override var onExposure: (() -> Unit)? = {
        }

        val game_count = itemView.findViewById<TextView>(R.id.game_count)
        val game_title = itemView.findViewById<TextView>(R.id.game_game_title)
        val game_host_iv = itemView.findViewById<NBAImageView2>(R.id.game_host_iv)
        val game_guset_iv = itemView.findViewById<NBAImageView2>(R.id.game_guset_iv)
        val game_rank_desc = itemView.findViewById<TextView>(R.id.game_rank_desc)
        val game_rank_title = itemView.findViewById<TextView>(R.id.game_rank_title)
        val order_defult_iv = itemView.findViewById<NBAImageView2>(R.id.order_defult_iv)

        val game_data_title = itemView.findViewById<TextView>(R.id.game_data_title)
        val game_data_desc_tv = itemView.findViewById<TextView>(R.id.game_data_desc)
        val game_data_plaer_icon = itemView.findViewById<NBAImageView2>(R.id.game_data_plaer_icon)

        val game_card = itemView.findViewById<CardView>(R.id.game_card)
        val order_card = itemView.findViewById<CardView>(R.id.order_card)
        val data_card = itemView.findViewById<CardView>(R.id.data_card)

        val game_data_iv_default = itemView.findViewById<NBAImageView2>(R.id.game_data_iv_default)
        val game_data_tv= itemView.findViewById<TextView>(R.id.game_data_tv)



        /**
         * The last bound section. onActive reads it to decide whether to rotate and which list to
         * cycle through.
         */
        var dataBean: HomeGameDataList.SectionData? = null

        /**
         * Kept so that bindDataForHome can remove this exact observer on the next bind.
         */
        var dataObserver: Observer<HomeGameDataList.SectionData>? = null

        /**
         * Kept so that inActive can cancel the rotation posted by onActive.
         */
        private var rotationRunnable: Runnable? = null

        fun bindData(bean: HomeGameDataList.SectionData) {
            dataBean = bean

            // A zero count shows the default image instead of the number. A count of 5 is shown as
            // "5 " with a trailing space.
            val isNullGame = dataBean?.gameCount==0

            if(isNullGame){
                game_count?.text = "今日无比赛"
                game_data_iv_default?.visibility =View.VISIBLE
                game_data_tv?.visibility = View.GONE
            }else{
                game_count?.text = "今日场次"
                game_data_iv_default?.visibility =View.GONE
                game_data_tv?.visibility = View.VISIBLE
                game_data_tv?.text = "${dataBean?.gameCount} "
                game_data_tv?.apply {
                    typeface = context?.let { ThemeUtils.getFontKnockout_C10(it) }
                }
            }

            // The bracket section is static and ignores the bound data.
            game_rank_desc?.text = "对阵图"
            order_defult_iv?.visibility =View.VISIBLE
            order_defult_iv?.setImageResource(R.drawable.ic_playoff_pk)
            game_host_iv?.visibility = View.GONE
            game_guset_iv?.visibility = View.GONE

            // If players is null, this check is false and the else branch resolves the first
            // player to null. An empty list shows the placeholder text and clears the image.
            val isNullPerson = dataBean?.players?.isEmpty() == true //当数据为空时显示的数据
            if(isNullPerson){
                game_data_desc_tv?.text = "数据统计中"
                game_data_plaer_icon?.displayImage(null)
            }else{
                game_data_desc_tv?.text = dataBean?.players?.get(0)?.desc
                game_data_plaer_icon?.displayImage(dataBean?.players?.get(0)?.img)
            }

            // Listeners are replaced on every bind and close over this holder's views.
            game_card?.setOnClickListener {
                EventBus.getDefault()
                    .post(EventHomeTabChange("game","game/schedule"))
                val event = ReportEvent.GameCardClick()
                event.card_name = "schedule"
                event.current_page = "page_home"
                DataTreatingManager.reportEvent(event)
            }

            order_card?.setOnClickListener {
                val router: Router = SectionSchemeRouter()
                router.route(
                    order_card.context,
                    Uri.parse("nbaappchina://game?page=playoff")
                )

                val event = ReportEvent.GameCardClick()
                event.card_name = "bracket"
                event.current_page = "page_home"
                DataTreatingManager.reportEvent(event)
            }
            data_card?.setOnClickListener {
                EventBus.getDefault()
                    .post(EventHomeTabChange("game","game/data"))
                val event = ReportEvent.GameCardClick()
                event.card_name = "stats"
                event.current_page = "page_home"
                DataTreatingManager.reportEvent(event)
            }
        }



        /**
         * The rotation interval in milliseconds. With 400 ms fades, the content swaps 400 ms into
         * each 4000 ms cycle.
         */
        val animatorDuring = 4000L
        /**
         * bindData does not reset this index. A new list continues from the old index modulo its
         * own size: index 2 with a new list of size 2 moves to (2+1)%2 = 1.
         */
        var currentIndex = 0
        var fadeInDuration: Long = 400L
        var fadeOutDuration: Long= 400L
        /**
         * Reassigned on every dynamicUdateView call. Because the image and text calls run back to
         * back, these fields end up holding the animators of the most recent call.
         */
        lateinit  var viewFadeIn: ObjectAnimator
        lateinit  var viewFadeOut:ObjectAnimator

        private fun exposure(position:Int) {

        }


        //球员信息动态刷新起来，
        private fun  dynamicUdateView(view: View, players:ArrayList<HomeGameDataList.SectionData.Player>){
            // Fades out, swaps the content in the end listener, then fades back in, so the change
            // happens while the view is invisible.
            viewFadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
            // 设置动画时长
            viewFadeOut.duration = fadeOutDuration
            viewFadeOut.addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)

                    // Views of other types still fade out and in, but their content does not
                    // change.
                    when (view) {
                        is TextView -> {
                            // getOrNull returns null when the index is past the list's end, which
                            // leaves the text empty instead of throwing.
                            val player = players.getOrNull(currentIndex)
                            view.text = player?.desc
                        }
                        is NBAImageView2 -> {
                            val player = players.getOrNull(currentIndex)
                            view.displayImage(player?.img)
                        }
                    }

                    viewFadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                    viewFadeIn.duration = fadeInDuration
                    viewFadeIn.start()

                }
            })
            viewFadeOut.start()

        }


         fun initTextView() {
             game_title?.apply {
                 typeface = context?.let { ThemeUtils.getFontKnockout_C10(it) }
             }
             game_rank_title?.apply {
                 typeface = context?.let { ThemeUtils.getFontKnockout_C10(it) }
             }
             game_data_title?.apply {
                 typeface = context?.let { ThemeUtils.getFontKnockout_C10(it) }
             }

         }

        override fun onActive() {
            super.onActive()

            // Rotation starts only with two or more players. A single player stays as bindData
            // showed it.
            if((dataBean?.players?.size?:0)>1){
                // View.getHandler returns null while the view is detached, and then nothing is
                // posted. The first tick fires after animatorDuring.
                game_data_plaer_icon?.handler?.postDelayed(object : Runnable {
                    override fun run() {
                        // With 3 players the index goes 0→1→2→0. Because bindData already shows
                        // index 0, the first tick moves to index 1. The ?:1 avoids division by
                        // zero if the list became null.
                        currentIndex=(currentIndex+1)%(dataBean?.players?.size?:1)

                        // The image and description animate together from the same currentIndex,
                        // so they stay paired.
                        dynamicUdateView( game_data_plaer_icon,dataBean?.players?: arrayListOf())
                        dynamicUdateView( game_data_desc_tv,dataBean?.players?: arrayListOf())
                        // 每隔4秒更换一次图片
                        game_data_plaer_icon.handler?.postDelayed(this, animatorDuring)
                    }
                }.also { rotationRunnable = it },animatorDuring)
            }


        }

        /**
         * Delegates to perCentActive with a threshold of 0.5f.
         */
        override fun canActive(): Boolean {
            return perCentActive(0.5f)
        }

        override fun inActive() {
            // Removing the pending rotation runnable stops the self-rescheduling rotation.
            rotationRunnable?.let { game_data_plaer_icon?.removeCallbacks(it) }
        }

    }



    /**
     * Holds the fetched section and any error message as LiveData.
     */
    class GameDataViewModel : ViewModel(), PageNameGetter {
        val gameOperationList = MutableLiveData<HomeGameDataList.SectionData>()
        val errorMessage = MutableLiveData<String>()

        var disposable: Disposable? = null

        fun fetchDailyOperation() {
            // Cancels the previous subscription, so only the latest response writes to
            // gameOperationList.
            disposable?.dispose()
            // flatMap unwraps each response into its data field. Success sets gameOperationList
            // and failure puts the throwable's message into errorMessage.
            disposable = NbaRepository.fetchHomeGamData().flatMap {
                Observable.just(it.data)
            }.subscribe({ operation ->
                gameOperationList.value = operation
            }, { throwable ->
                errorMessage.value = throwable.message
            })
        }

    }



}
