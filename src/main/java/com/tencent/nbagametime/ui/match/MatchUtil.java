/*
 * Static helpers for the match schedule list: jumping to a position, stepping between the
 * presenter's sectionPositions, and applying a booking answer. scrollToAdjacentMatch either calls
 * scrollToMatch with a neighbouring section or starts a refresh or load more on the swipe layout.
 * scrollToMatch jumps to the position and, 300 ms later, reports an idle scroll state to the
 * back-to-today listener. updateBookStatus changes the item and stores the state in Prefs. It then
 * animates the button, redraws the row when the animation ends, and posts EventMatchBookUpdating.
 */
package com.tencent.nbagametime.ui.match;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.klibrary.base.BaseRvAdapter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.StrUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.impl.ScrollForBackTodayListener;
import com.tencent.nbagametime.impl.SimpleAnimationAdapter;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.MatchRes;
import com.tencent.nbagametime.model.event.EventMatchBookUpdating;
import com.tencent.nbagametime.model.event.MatchSchedulePreOrNextClickEvent;
import com.tencent.nbagametime.ui.match.schedule.MsPresenter;
import com.tencent.nbagametime.ui.widget.layoutmanger.LayoutManager;
import com.tencent.nbagametime.utils.AnimUtil;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;

public class MatchUtil {

    /**
     * A list with no child views counts as empty, and nothing scrolls. A position of -1 means
     * there is no target.
     */
    public static void scrollToMatch(RecyclerView rvSchedule, ScrollForBackTodayListener backTodayListener, int position) {
        // 空数据情况下处理
        if (rvSchedule.getChildCount() <= 0) return;
        if (position == -1 || rvSchedule == null) {
            return;
        }
        rvSchedule.scrollToPosition(position);
        // Notify the listener once the scroll has settled
        rvSchedule.postDelayed(() -> resetScrollState(backTodayListener, rvSchedule), 300);
    }

    /**
     * Calls the listener's scroll-state method directly with SCROLL_STATE_IDLE, as at the end of a
     * user scroll. A null listener is skipped.
     */
    private static void resetScrollState(ScrollForBackTodayListener backTodayListener, RecyclerView rvSchedule) {
        if (backTodayListener != null) {
            backTodayListener.onScrollStateChanged(rvSchedule, RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    // 根据上一页/下一页，找到列表左划的对应位置，右拉的对应位置
    public static void scrollToAdjacentMatch(SwipeToLoadLayout mSwipeToLoadLayout,
                                             MatchSchedulePreOrNextClickEvent event,
                                             MsPresenter presenter,
                                             RecyclerView mRecyclerView,
                                             LayoutManager layoutManager,
                                             ScrollForBackTodayListener backTodayListener) {
        // 空数据情况下处理
        if (mRecyclerView.getChildCount() <= 0) return;
        if (!ListUtil.isEmpty(presenter.sectionPositions)) {
            // event.position must equal one of the stored positions; any other position does
            // nothing. For example, with sectionPositions [0, 5, 12] and position 5, the history
            // button targets 0 and the other button targets 12.
            int index = presenter.sectionPositions.indexOf(event.position);
            if (index != -1) {
                int scrollTargetPosition = -1;
                if (event.isHistoryBtnClick) {
                    if (index - 1 >= 0) {
                        scrollTargetPosition = presenter.sectionPositions.get(index - 1);
                    } else {
                        // At the first section there is nowhere earlier to scroll, so the swipe
                        // layout is set to refreshing instead.
                        mSwipeToLoadLayout.setRefreshing(true);
                    }
                } else {
                    // With the last adapter item on screen, the next button loads more instead of
                    // scrolling, even when a later section is known.
                    if (layoutManager.findLastVisibleItemPosition() == (mRecyclerView.getAdapter().getItemCount() - 1)) {
                        mSwipeToLoadLayout.setLoadingMore(true);
                    } else {
                        if (index + 1 <= presenter.sectionPositions.size() - 1) {
                            scrollTargetPosition = presenter.sectionPositions.get(index + 1);
                        } else {
                            // Past the last section, as with position 12 in [0, 5, 12], more
                            // matches are loaded instead.
                            mSwipeToLoadLayout.setLoadingMore(true);
                        }
                    }
                }
                if (scrollTargetPosition != -1) {
                    scrollToMatch(mRecyclerView, backTodayListener, scrollTargetPosition);
                }
            }
        }
    }


    public static void updateBookStatus(String s, Context context, MatchRes.MatchInfo info,
                                        Items items, int position, View bookingView, BaseRvAdapter adapter) {
        // An empty or null answer changes nothing.
        if (StrUtil.isEmpty(s)) {
            return;
        }
        // The Prefs key joins the login uin and the match id as text. For example, a uin of 10 and
        // a mid of "7" give "107".
        String key = LoginManager.getInstance(context).getLoginInfo().getUin() + info.mid;
        Object object = items.get(position);
        // The item at position must be a MatchInfo, or nothing is shown, stored or posted.
        // position must also lie inside items, or the get call throws.
        if (object instanceof MatchRes.MatchInfo) {
            if (TextUtils.equals(s, "1")) {
                // 预约成功
                ToastUtils.showShort(R.string.match_book_success);
                ((MatchRes.MatchInfo) object).isBook = "1";
                Prefs.getInstance(context).putBoolean(key, true);
            } else if (TextUtils.equals(s, "0")) {
                // 取消预约
                ToastUtils.showShort(R.string.match_book_cancel);
                ((MatchRes.MatchInfo) object).isBook = "0";
                Prefs.getInstance(context).putBoolean(key, false);
            }
            // Answers other than "1" and "0" skip both branches but still reach the animation and
            // the event.
            if (bookingView != null) {
                // Posted to the view's queue. The row redraws only when the rotation ends, so the
                // button rotates before it shows the new state.
                bookingView.post(() -> animateItemChanged(bookingView, adapter, position));
            }
            // onMyTeamBookItemUpdate
            EventBus.getDefault().post(new EventMatchBookUpdating());
        }
    }

    private static void animateItemChanged(View bookingView, BaseRvAdapter adapter, int position) {
        Animation bookAnim = AnimUtil.createPairedRotateAnimation(bookingView, new SimpleAnimationAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                adapter.notifyItemChanged(position);
            }
        });
        bookingView.startAnimation(bookAnim);
    }
}
