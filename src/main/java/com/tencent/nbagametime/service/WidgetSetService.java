/*
 * Supplies the rows of a home-screen collection widget with today's games. Each onGetViewFactory
 * call creates a WidgetFactory on the application context. The system calls onDataSetChanged to
 * reload the list, then getCount and getViewAt to build one row per stored game. onDataSetChanged
 * blocks until the schedule request reports success or error, so the list is filled before rows
 * are asked for.
 */
package com.tencent.nbagametime.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.midavel.nbasdk.bean.GameInfo;
import com.midavel.nbasdk.utils.TimeUtils;
import com.tencent.nbagametime.nba.NbaRepository;
import com.tencent.nbagametime.ui.widget.NewsRemoteViews;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class WidgetSetService extends RemoteViewsService {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return (new WidgetFactory(getApplicationContext(), intent));
    }

    public class WidgetFactory implements RemoteViewsService.RemoteViewsFactory {

        /**
         * Replaced on each refresh and holds at most three games.
         */
        private List<GameInfo> mWidgetItems = new ArrayList<>();
        private Context mContext;

        private static final int VIEW_TYPE_COUNT = 1;

        public WidgetFactory(Context context, Intent intent) {
            mContext = context;

        }

        @Override
        public void onCreate() {

        }

        @Override
        @SuppressLint("CheckResult")
        public void onDataSetChanged() {

            // Only its load state is set here; rows are built from separate instances in
            // getViewAt.
            NewsRemoteViews rv = new NewsRemoteViews(mContext);
            //非异步
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            // Both the success and the error callbacks count the latch down, so await returns on
            // either outcome. An InterruptedException from await, or any error while building the
            // request, lands in the catch.
            try {
                // Today's date from the device clock selects the schedule.
                final String nowDate = TimeUtils.INSTANCE.getDateStr(System.currentTimeMillis());

                NbaRepository.INSTANCE.fetchDailyGameScheduleList(nowDate)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(gameInfoList -> {
                                    List<GameInfo> tmpMatchList;
                                    List<GameInfo> liveList = new ArrayList<>();
                                    List<GameInfo> matchList = new ArrayList<>();
                                    // Live games go first, up to four of them, because the size
                                    // check runs before each add. The rest keep their original
                                    // order.
                                    for (int i = 0; i < gameInfoList.size(); i++) {
                                        GameInfo item = gameInfoList.get(i);
                                        if (item.isGameLiving() && liveList.size() <= 3) {
                                            liveList.add(item);
                                        } else {
                                            matchList.add(item);
                                        }
                                    }
                                    tmpMatchList = new ArrayList<>();
                                    tmpMatchList.addAll(liveList);
                                    tmpMatchList.addAll(matchList);
                                    // Only the first three are kept. Five games with the second
                                    // and fourth live become [2, 4, 1, 3, 5], and the widget shows
                                    // 2, 4 and 1.
                                    if (tmpMatchList.size() >= 3) {
                                        mWidgetItems = tmpMatchList.subList(0, 3);
                                    } else {
                                        mWidgetItems = tmpMatchList;
                                    }

                                    if(!mWidgetItems.isEmpty()) {
                                        rv.loadComplete();
                                    } else {
                                        rv.loadEmpty();
                                    }
                                    countDownLatch.countDown();
                                }, throwable -> {
                                    rv.loadError();
                                    countDownLatch.countDown();
                                }
                        );
                //等待数据加载完成
                countDownLatch.await();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDestroy() {
            // Empties the list, so getCount reports zero until the next refresh.
            mWidgetItems.clear();
        }

        @Override
        public int getCount() {
            return mWidgetItems.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            NewsRemoteViews views = new NewsRemoteViews(mContext);
            views.loadComplete();
            // With no games, or with a position past the end, the row is null.
            if (getCount() == 0) {
                return null;
            }

            GameInfo itemData = getNews(position);
            if (itemData == null) {
                return null;
            }
            return views.applyNewsView(itemData);
        }

        private GameInfo getNews(int position) {
            if (mWidgetItems.size() <= position) {
                return null;
            }
            return mWidgetItems.get(position);
        }

        @Override
        public RemoteViews getLoadingView() {
            // Null lets the widget host use its default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE_COUNT;
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, and hasStableIds reports false to match, since a position
            // can hold a different game after a refresh.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }
}
