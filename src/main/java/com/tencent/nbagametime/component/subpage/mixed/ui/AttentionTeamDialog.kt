/*
 * Bottom-sheet dialog that lets the user review followed teams. On creation it fetches all teams
 * and the user's follows in parallel. Each team is marked followed or not, and the first two
 * conferences are shown as header-plus-grid rows. The fetched conferences and follows are kept in
 * fields. When the close button is clicked, these fields are compared against each team's current
 * followed flag to report the whole follow list, new follows and removed follows, and then the
 * dialog dismisses. Dismissing disposes the network subscription.
 */
package com.tencent.nbagametime.component.subpage.mixed.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.apiservice.bean.follow.Conference
import com.midavel.apiservice.bean.follow.Conferences
import com.midavel.apiservice.bean.follow.Division
import com.midavel.apiservice.bean.follow.Followed
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.base.CommonBaseDialog
import com.midavel.base.utils.dp
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.binder.HomeAttentionTeamBinder
import com.tencent.nbagametime.component.subpage.mixed.binder.HomeAttentionTitleBinder
import com.tencent.nbagametime.nba.addToCompositeDisposable
import com.tencent.nbagametime.nba.manager.login.LoginManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * Uses the BottomDialog style, and setWindow pins the dialog to the bottom.
 */
class AttentionTeamDialog(context: Context) : CommonBaseDialog(context,
    R.style.BottomDialog) {

    /**
     * Stays null until the load succeeds. A close click before then reports three empty lists.
     */
    private var conferences: Conferences? = null
    private val compositeDisposable = CompositeDisposable()
    /**
     * This same Items instance backs the adapter. Rows alternate as a Conference header followed
     * by one Division holding that conference's teams.
     */
    private val items = Items()
    private var adapter: MultiTypeAdapter =
        MultiTypeAdapter()
    /**
     * These are the server-side follow records. At close time each team's followed flag is
     * compared against them to find what changed.
     */
    private var followed: List<Followed> = mutableListOf()
    //关注的球队
    private var teamFollowList = mutableListOf<String>()
    //新增关注的球队
    private var newFollowedTeam = mutableListOf<String>()
    //取消关注的球队
    private var newUnfollowedTeam = mutableListOf<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_home_attention)

        findViewById<RelativeLayout>(R.id.item).apply {
            background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(context, R.color.N0_N18))
                // The radii come as x/y pairs in the order top-left, top-right, bottom-right,
                // bottom-left. Only the two top corners are rounded, by 16dp.
                cornerRadii = floatArrayOf(16f.dp, 16f.dp, 16f.dp, 16f.dp, 0f, 0f, 0f, 0f)
            }
        }

        val closeiImageView = findViewById<ImageView>(com.study.flutter_module.R.id.iv_close)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.itemAnimator = DefaultItemAnimator()

        // Only the Conference binder is registered here. The Division binder is registered once
        // data arrives.
        adapter.register(Conference::class.java, HomeAttentionTitleBinder())

        adapter.items = items

        recyclerView.adapter = adapter

        // The followed flags read here are the ones set during loading, as changed afterwards by
        // the team binder's rows.
        closeiImageView.setOnClickListener {
            conferences?.conferences?.forEach { conference ->
                conference.divisions.forEach { divisions ->
                    divisions.teams.forEach { team ->
                        if (team.followed) {
                            teamFollowList.add((team.Name))
                            // A team flagged followed but missing from the server follows counts
                            // as newly followed. The empty let makes teams that are already
                            // followed a no-op.
                            followed.find { it.followId == team.TeamID }
                                ?.let {
                                }
                                ?: kotlin.run {
                                    newFollowedTeam.add(team.Name)
                                }
                        } else {
                            // A team that is not flagged but is present in the server follows
                            // counts as newly unfollowed.
                            followed.find { it.followId == team.TeamID }
                                ?.let {
                                    newUnfollowedTeam.add(team.Name)
                                }
                        }
                    }
                }
            }
            // Each list is joined into one comma-separated string for the report.
            val currentTeamFollowList = teamFollowList.joinToString()
            val currentNewFollowedTeam = newFollowedTeam.joinToString()
            val currentNewUnfollowedTeam = newUnfollowedTeam.joinToString()
            DataTreatingManager.reportEvent(ReportEvent.TeamAttentionEvent().apply {
                current_page = "page_home"
                exposure_module = "team_follow"
                new_followed_team = currentNewFollowedTeam
                new_unfollowed_team = currentNewUnfollowedTeam
                team_follow_list = currentTeamFollowList
            })
            // Dismissing fires the dismiss listener set below, which disposes the subscriptions.
            dismiss() }


        // A failure to fetch teams becomes an empty Conferences object, so combineLatest can still
        // emit. The flatMap just re-emits each value unchanged.
        val conference = RetrofitManager.newNbaRetrofitAPI.fetchTeams()
            .flatMap {
                Observable.just(it)
            }
            .onErrorReturn { Conferences() }

        // A user id that is not numeric is sent as 0.
        val followedTeams = RetrofitManager.newNbaRetrofitAPI.fetchUserFollows(
            userId = LoginManager.userInfo.userId.toIntOrNull()?:0
        ).flatMap {
            Observable.just(it)
        }
            .onErrorReturn { mutableListOf() }

        // combineLatest emits a pair only after both sources have emitted at least once.
        val disposable = Observable.combineLatest(conference, followedTeams, { a, b -> a to b })
            .ioToMain()
            .subscribe({
                // These values are stored for the close handler's comparison.
                conferences = it.first
                followed = it.second
                adapter.register(Division::class.java, HomeAttentionTeamBinder())
                // Only the first two conferences are shown. The teams from all divisions of a
                // conference are merged into one new Division. For example, three divisions of
                // five teams give one Division with 15 teams.
                it.first.conferences.getOrNull(0)?.let { conference ->
                    items.add(conference)
                    val division = Division()
                    conference.divisions.forEach { divisions ->
                        divisions.teams.forEach { team ->
                            it.second.find { team.TeamID == it.followId }?.let {
                                // This sets the flag on the shared team objects, the same ones the
                                // close handler later walks.
                                team.followed = true
                            } ?: kotlin.run {
                                team.followed = false
                            }
                            division.teams.add(team)
                        }
                    }
                    items.add(division)
                }

                // Same handling for the second conference. A response with fewer conferences
                // simply shows fewer sections.
                it.first.conferences.getOrNull(1)?.let { conference ->
                    items.add(conference)
                    val division = Division()
                    conference.divisions.forEach { divisions ->
                        divisions.teams.forEach { team ->
                            it.second.find { team.TeamID == it.followId }?.let {
                                team.followed = true
                            } ?: kotlin.run {
                                team.followed = false
                            }
                            division.teams.add(team)
                        }
                    }
                    items.add(division)
                }
                // A full refresh is needed because items were changed directly rather than through
                // the adapter.
                adapter.notifyDataSetChanged()
            }, {
                // Both sources recover from their own errors, so this handles failures that happen
                // after they emit.
                ToastUtils.showLongCustomToast(it.toString())
            })
        disposable.addToCompositeDisposable(compositeDisposable)
        // Disposing on dismiss stops a pending response from touching the dialog after it closes.
        setOnDismissListener {
            compositeDisposable.dispose()
        }

    }

    /**
     * Makes the window full screen width with wrapped height, anchored to the bottom. The
     * transparent background lets the layout's rounded top corners show.
     */
    override fun setWindow() {
        val dialogWindow = window
        val lp = dialogWindow?.attributes
        lp?.width = ScreenUtil.getScreenWidth(context)
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp
        window?.setBackgroundDrawableResource(R.color.trans)
    }
}
