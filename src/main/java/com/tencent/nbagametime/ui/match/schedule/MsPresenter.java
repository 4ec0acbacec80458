/*
 * Loads the match schedule, flattens it into date headers and match rows, and keeps scores fresh
 * by polling. refresh either loads followed teams first, joining their ids into teamIds, or resets
 * teamIds to "-1"; both paths end in loadMatchesByDate, which also saves matches and anchors into
 * an MsCache under cacheKey. loadMoreMatches grows the list from firstDate or lastDate.
 * buildScheduleItems fills dateToPosition, sectionPositions and the anchorStart/anchorEnd range.
 * The polling started by startAutoRefresh uses that range to swap in fresh matches and pushes a
 * DiffUtil result to the view.
 */
package com.tencent.nbagametime.ui.match.schedule;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;

import com.jalmetec.library.cache.Store;
import com.jalmetec.library.mvp.IView;
import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.StrUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.FocusTeamRes;
import com.tencent.nbagametime.model.MatchRes;
import com.tencent.nbagametime.model.MatchRes.MatchInfo;
import com.tencent.nbagametime.model.MatchRes.MatchItem;
import com.tencent.nbagametime.model.MatchScheduleHeader;
import com.tencent.nbagametime.model.MsCache;
import com.tencent.nbagametime.network.NBASubscriber;
import com.tencent.nbagametime.network.RxTransformer;
import com.tencent.nbagametime.network.TencentApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MsPresenter extends RxPresenter<MsView> {

    /**
     * Date taken from the response's latestFutureDate; buildScheduleItems sets anchorStart and
     * anchorEnd around the rows on this date.
     */
    public String anchorDay;
    /**
     * True while the interval subscription is live; shouldRefresh reads it, so clearing it ends
     * the polling at its next tick.
     */
    protected boolean autoRefreshing;

    /**
     * 是否有当天赛程
     */
    public boolean hasTodayMatch;
    /**
     * firstDate and lastDate hold the header dates of the first and last rows from the last build,
     * and loadMoreMatches pages from them.
     */
    public String lastDate;
    public String firstDate;
    /**
     * Index in matchInfos of the first row on anchorDay, or -1 when there is none; polling
     * overwrites matchInfos starting here.
     */
    public int anchorStart;

    /**
     * Index in matchInfos of the first row after the anchorDay run; when the run reaches the end,
     * or no anchor is found, it becomes the last index.
     */
    public int anchorEnd;

    private List<FocusTeamRes.FocusTeam> focusTeams;
    /**
     * Kept so cancelAutoRefresh can remove the interval subscription.
     */
    private Subscription refreshSubscription;
    /**
     * 更新频率
     */
    protected int updateFrequency = 0;
    /**
     * Maps a date to the item position of its header in the last built Items.
     */
    public HashMap<String, Integer> dateToPosition = new HashMap<>();
    /**
     * Item positions of every header from the last build, in list order.
     */
    public List<Integer> sectionPositions = new ArrayList<>();
    boolean hasMore;
    /**
     * 绑定的缓存
     */
    MsCache cache;


    public String cacheKey = "MatchModule";
    /**
     * Set by the first successful load; until then startAutoRefresh does nothing.
     */
    private boolean hasLoaded;
    /**
     * Master list of match rows. A date load replaces its contents, loadMoreMatches prepends or
     * appends to it, and polling overwrites the anchor range.
     */
    protected ArrayList<MatchInfo> matchInfos = new ArrayList<>();
    /**
     * Whether the last loadMoreMatches page came back empty; it is reported to the view through
     * showStatus.
     */
    private boolean listEmpty;
    /**
     * Set when a poll response carries a different update frequency, so the next successful diff
     * rebuilds the timer.
     */
    private boolean frequencyChanged;
    /**
     * "-1" means all teams; any other value is a comma-joined list of followed team ids, sent to
     * the match API and used to filter polled matches.
     */
    public String teamIds = "-1";
    /**
     * Per-date match counts, filled while matches are extracted and shown in each header.
     */
    protected HashMap<String, Integer> dateMatchCounts = new HashMap<>();
    /**
     * Starts as the device date in yyyy-MM-dd and is replaced by the server's today whenever a
     * load returns a non-blank one.
     */
    public String today = TimeUtil.getCurrentTime("yyyy-MM-dd");

    /**
     * 第一次进入时应当定位到的日期
     */
    public String firstTimeAnchorDay = TimeUtil.getCurrentTime("yyyy-MM-dd");
    /**
     * 定位日期对应的列表位置
     */
    public int anchorPosition = -1;
    /**
     * Header position of firstTimeAnchorDay, or -1 when that date has no header in the list.
     */
    public int firstTimePosition = -1;

    public MsPresenter() {

    }

    public void refresh(final boolean withFocus) {

        // Both paths load from the empty date. With focus, matches load only after the team ids
        // come back; without focus, the team filter is cleared first.
        if (withFocus) {
            loadFocusTeams(cacheKey);
        } else {
            teamIds = "-1";
            loadMatchesByDate(cacheKey, "");
        }
    }


    /**
     * Creates the cache first because saveFocusTeams writes into it. An empty id string only hides
     * the loading state, so teamIds and the shown list stay as they were.
     */
    private void loadFocusTeams(final String key) {
        if (cache == null) {
            cache = new MsCache();
        }
        addSubscription(TencentApi.getAttendTeamList()
                .compose(RxTransformer.withCache(getView(), "my_focus_team"))
                .map(MsPresenter::getTeamList)
                .map(this::saveFocusTeams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<String>(this) {

                    @Override
                    public void onSuccess(String teamIds) {
                        if (StrUtil.isEmpty(teamIds)) {
                            getView().hideLoading();
                        } else {
                            MsPresenter.this.teamIds = teamIds;
                            loadMatchesByDate(key, "");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getView().showError();
                    }
                }));
    }

    private static List getTeamList(FocusTeamRes res) {
        return res.teamList;
    }

    /**
     * Keeps the teams for the view, copies them into the cache and joins their ids with commas.
     * Example: ids 1, 5 and 9 give "1,5,9", and an empty list gives "".
     */
    private String saveFocusTeams(List<FocusTeamRes.FocusTeam> teamList) {
        focusTeams = new ArrayList<>();
        //更新关注球队
        focusTeams.addAll(teamList);
        cache.mFocusTeams = new ArrayList<>(focusTeams);

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < teamList.size(); i++) {
            builder.append(teamList.get(i).teamId);
            if (i != teamList.size() - 1) {
                builder.append(",");
            }
        }
        String result = builder.toString();
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Order matters. The pipeline records anchors and frequency from the raw response, flattens it
     * into rows, drops an empty result, replaces matchInfos and saves them with the counts into
     * the cache. Only then does it build the items and resolve the anchor positions, all before
     * the view sees anything. An empty result is filtered out, so onSuccess is not reached and the
     * view keeps its current list.
     */
    public void loadMatchesByDate(final String cacheId, final String date) {
        if (cache == null) {
            cache = new MsCache();
        }
        // Reset so that a response whose frequency fails to parse leaves polling disabled.
        updateFrequency = 0;
        addSubscription(TencentApi.getMatchList(teamIds, "2", "7", date)
                .compose(RxTransformer.withCache(getView(), cacheId))
                .doOnNext((Action1<MatchRes>) data -> updateDateAnchors(date, data))
                .map(this::extractMatches)
                .filter(MsPresenter::hasItems)
                .map(this::toMatchList)
                .doOnNext(new Action1<ArrayList<MatchInfo>>() {
                    @Override
                    public void call(ArrayList<MatchInfo> matchInfos) {
                        cacheMatches(matchInfos);
                    }

                    public void cacheMatches(ArrayList<MatchInfo> matchInfos) {
                        cache.mMatchInfos = new ArrayList<>(matchInfos);
                        cache.dateMachCountMap = new HashMap<>(dateMatchCounts);
                        // Saves the cache under cacheKey with commit, and the result is discarded.
                        Store.put(cacheKey, cache)
                                .commit()
                                .booleanValue();
                    }
                })
                .map(this::toScheduleItems)
                .doOnNext((Action1<Items>) items -> onScheduleReady(items))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NBASubscriber<Items>(this) {

            @Override
            public void onSuccess(Items items) {
                // Marks the first successful load, which startAutoRefresh requires.
                hasLoaded = true;
                getView().showTeamItems(focusTeams, items, true, "2", false);
            }

            @Override
            public void notifyCompleted() {
                super.notifyCompleted();
                getView().onRetry();
            }

            @Override
            public void onFailure(Throwable e) {
                getView().showError();
            }
        }));
    }

    /**
     * Only a load with the empty date moves firstTimeAnchorDay, so paging by date keeps the
     * first-visit target. A blank server today keeps the previous value. All three dates are
     * mirrored into the cache for CacheRestorer. A non-numeric frequency is logged and leaves the
     * 0 that loadMatchesByDate set.
     */
    private void updateDateAnchors(String date, MatchRes data) {
        anchorDay = data.latestFutureDate;
        if (!StrUtil.isEmpty(data.today)) {
            today = data.today;
        }
        if (TextUtils.equals(date, "")) {
            firstTimeAnchorDay = data.latestFutureDate;
        }

        cache.today = today;
        cache.anchorDay = anchorDay;
        cache.firstTimeAnchorDay = firstTimeAnchorDay;
        try {
            updateFrequency = Integer.parseInt(data.updateFrequency);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private List extractMatches(MatchRes data) {
        return extractAllMatches(data);
    }

    private static Boolean hasItems(List matchInfos) {
        return !ListUtil.isEmpty(matchInfos);
    }

    private ArrayList<MatchInfo> toMatchList(List matchInfos) {
        return cacheMatchInfos(matchInfos);
    }

    private Items toScheduleItems(ArrayList infos) {
        return buildScheduleItems(infos);
    }

    /**
     * Resolves anchors from dateToPosition, which the preceding build step just refilled, so this
     * must run after buildScheduleItems.
     */
    private void onScheduleReady(Items items) {
        updateTodayAnchor();
    }

    public void loadMoreMatches(final String direction) {
        // Direction "1" pages from firstDate and prepends the rows; any other direction pages from
        // lastDate and appends them. The whole list is rebuilt, so header positions and the anchor
        // range match the grown matchInfos. An empty page is filtered out, so only notifyCompleted
        // reaches the view and reports the empty state.
        String date = TextUtils.equals(direction, "1") ? firstDate : lastDate;
        addSubscription(TencentApi.getMatchList(teamIds, direction, "7", date)
                .compose(RxTransformer.withLoadingIoThread(getView()))
                .map(data -> extractMoreMatches(data))
                .filter(items -> {
                    return updateEmptyState(items);
                })
                .map(items -> appendMatches(direction, items))
                .map(infos -> buildItems(infos))
                .doOnNext((Action1<Items>) items1 -> onMoreItemsReady(items1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NBASubscriber<Items>(this) {
                    @Override
                    public void onSuccess(Items items) {
                        getView().showTeamItems(focusTeams, items, false, direction, false);
                    }

                    @Override
                    public void notifyCompleted() {
                        getView().showStatus(listEmpty, direction);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getView().showError();
                    }
                }));
    }

    private List extractMoreMatches(MatchRes data) {
        return extractAllMatches(data);
    }

    /**
     * Records the emptiness for showStatus before the filter drops an empty page.
     */
    private Boolean updateEmptyState(List items) {
        listEmpty = ListUtil.isEmpty(items);
        return !listEmpty;
    }

    /**
     * Returns the shared matchInfos list itself, not a copy.
     */
    private ArrayList appendMatches(final String flag, List items) {
        if (TextUtils.equals(flag, "1")) {
            matchInfos.addAll(0, items);
        } else {
            matchInfos.addAll(items);
        }
        return matchInfos;
    }

    private Items buildItems(ArrayList infos) {
        return buildScheduleItems(infos);
    }

    private void onMoreItemsReady(Items items) {
        updateTodayAnchor();
    }

    /**
     * A blank firstTimeAnchorDay falls back to the device date. anchorPosition keeps its previous
     * value when anchorDay has no header, while firstTimePosition is reset to -1. Example: if the
     * header for firstTimeAnchorDay sits at item 12, firstTimePosition becomes 12.
     */
    private void updateTodayAnchor() {

        if (TextUtils.isEmpty(firstTimeAnchorDay)) {
            firstTimeAnchorDay = TimeUtil.getCurrentTime("yyyy-MM-dd");
        }
        Integer todayAnchor = dateToPosition.get(anchorDay);
        if (todayAnchor != null) {
            anchorPosition = todayAnchor;
        }

        Integer firstTimeAnchor = dateToPosition.get(firstTimeAnchorDay);
        if (firstTimeAnchor != null) {
            firstTimePosition = firstTimeAnchor;
        } else {
            firstTimePosition = -1;
        }
    }

    /**
     * Clearing autoRefreshing also makes takeWhile end the interval and lets startAutoRefresh run
     * again. Nothing happens if polling was never started.
     */
    public void cancelAutoRefresh() {
        if (refreshSubscription != null) {
            autoRefreshing = false;
            removeSubscription(refreshSubscription);
        }
    }

    private void scheduleAutoRefresh(Items data) {
        // Cancelling first keeps the autoRefreshing guard in startAutoRefresh from skipping the
        // restart, so a changed frequency takes effect.
        cancelAutoRefresh();
        startAutoRefresh(data);
    }

    /**
     * 开始自动刷新，动态更新比分状态
     */
    public void startAutoRefresh(Items data) {
        // Polling needs a non-zero frequency, no poll already running and a completed first load.
        // Example: freq 30 emits a tick every 30 seconds, starting 30 seconds in, and each tick
        // fetches the latest matches into data until autoRefreshing is cleared.
        int freq = updateFrequency;
        if (freq == 0 || autoRefreshing || !hasLoaded) {
            return;
        }

        autoRefreshing = true;
        addSubscription(refreshSubscription = Observable.interval(freq, TimeUnit.SECONDS)
                .takeWhile(aLong -> {
                    return shouldRefresh(aLong);
                })
                .onBackpressureDrop()
                .subscribe((Action1<Long>) time -> {
                    fetchLatestMatches(data, time);
                }));
    }

    /**
     * The tick count is ignored; polling continues exactly while autoRefreshing is true.
     */
    private Boolean shouldRefresh(Long loop) {
        return autoRefreshing;
    }

    /**
     * 加载最新待更新的比赛信息
     */
    private void fetchLatestMatches(Items items, Long time4User) {

        // Each tick fetches the latest matches for teamIds and notes any rate change. Today's
        // matches overwrite the anchor range of matchInfos, and the list is rebuilt and diffed
        // before observeOn; only the result is shown on the main thread. A null diff, produced
        // when there is no anchor range, is dropped. After a rate change the timer is rebuilt once
        // the diff is shown.
        addSubscription(TencentApi.getMatchList(teamIds, "2", "1", "")
                .compose(RxTransformer.withLoadingIoThread(null))
                .doOnNext((Action1<MatchRes>) data -> updateFrequency(data))
                .map(data -> this.extractLatestMatches(items, data))
                .filter(MsPresenter::hasMatches)
                .map(latestAll -> mergeLatestMatches(items, latestAll))
                .doOnError(MsPresenter::printError)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(MsPresenter::hasDiff)
                .subscribe(new NBASubscriber<DiffUtil.DiffResult>(this) {
                    @Override
                    public void onSuccess(DiffUtil.DiffResult diffResult) {
                        getView().showDiffResult(diffResult, false);
                        if (frequencyChanged) {
                            frequencyChanged = false;
                            scheduleAutoRefresh(items);
                        }
                    }
                }));

    }

    /**
     * Only a real change sets frequencyChanged, so the timer is not rebuilt on every tick. A
     * non-numeric value is logged and the current rate is kept.
     */
    private void updateFrequency(MatchRes data) {
        try {
            int newFreq = Integer.parseInt(data.updateFrequency);
            if (newFreq != updateFrequency) {
                updateFrequency = newFreq;
                frequencyChanged = true;
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private List extractLatestMatches(Items items, MatchRes data) {
        return filterTodayMatches(data, items);
    }

    private static Boolean hasMatches(List matches) {
        return !ListUtil.isEmpty(matches);
    }


    /**
     * Snapshots items before changing anything so the diff compares the old list with the rebuilt
     * one. Fresh matches overwrite matchInfos one per index from anchorStart; for example,
     * anchorStart 8 with three matches replaces indexes 8, 9 and 10. data must not run past the
     * end of matchInfos, or set throws. items is refilled in place so the view's list already
     * holds the new rows when the diff is dispatched.
     */
    private DiffUtil.DiffResult mergeLatestMatches(Items items, List data) {
        Items originalItems = new Items();
        originalItems.addAll(items);

        if (anchorStart != -1 && anchorEnd != -1) {

            for (int i = 0; i < data.size(); i++) {
                matchInfos.set(anchorStart + i, (MatchInfo) data.get(i));
            }
            Items newItems = buildScheduleItems(matchInfos);
            // The true argument makes DiffUtil also detect moved items.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MsDiffCallBack(originalItems, newItems), true);
            items.clear();
            items.addAll(newItems);

            return diffResult;
        }

        return null;
    }

    /**
     * Serves as a doOnError action, so its null return is discarded and the error still reaches
     * the subscriber.
     */
    private static DiffUtil.DiffResult printError(Throwable e) {
        e.printStackTrace();
        return null;
    }

    private static Boolean hasDiff(DiffUtil.DiffResult diffResult) {
        return diffResult != null;
    }

    /**
     * Flattens the response into rows in the order of data.dates, stamps each row's header with
     * its date and records each date's count. A date with no entry or an empty list adds neither
     * rows nor a count, and a recorded count includes null entries that are then skipped.
     * hasTodayMatch ends true only when the server's today has matches. A null response or match
     * map gives null, which hasItems rejects.
     */
    protected List<MatchInfo> extractAllMatches(MatchRes data) {
        hasTodayMatch = false;
        if (data == null || data.matches == null) {
            return null;
        }
        String todayDate = data.today;
        List<MatchInfo> infos = new ArrayList<>();
        if (!ListUtil.isEmpty(data.dates)) {
            for (String date : data.dates) {
                MatchItem matchItem = data.matches.get(date);
                if (matchItem != null && !ListUtil.isEmpty(matchItem.list)) {
                    if (TextUtils.equals(date, todayDate)) {
                        hasTodayMatch = true;
                    }
                    dateMatchCounts.put(date, matchItem.list.size());
                    for (MatchRes.Value value : matchItem.list) {
                        if (value != null) {
                            value.matchInfo.header = date;
                            infos.add(value.matchInfo);
                        }
                    }
                }
            }
        }
        return infos;
    }

    /**
     * Works like extractAllMatches but reads only the server's today date. With teamIds "-1" every
     * match is kept; otherwise a match is kept after comparing its leftId and rightId with the
     * split id list.
     */
    private List<MatchInfo> filterTodayMatches(MatchRes data, Items items) {
        if (data == null || data.matches == null) {
            return null;
        }

        String todayDate = data.today;
        List<MatchInfo> infos = new ArrayList<>();
        MatchItem matchItem = data.matches.get(todayDate);
        if (matchItem != null && !ListUtil.isEmpty(matchItem.list)) {
            hasTodayMatch = true;
            dateMatchCounts.put(todayDate, matchItem.list.size());
            for (MatchRes.Value value : matchItem.list) {
                if (value != null) {
                    //给比赛信息添加日期
                    value.matchInfo.header = todayDate;
                    if (TextUtils.equals(teamIds, "-1")) {
                        infos.add(value.matchInfo);
                    } else {

                        String[] teamIDs = TextUtils.split(teamIds, ",");
                        List<String> idList = Arrays.asList(teamIDs);
                        if (!ListUtil.isEmpty(idList) && idList.contains(value.matchInfo.leftId)
                                || idList.contains(value.matchInfo.rightId)) {
                            infos.add(value.matchInfo);
                        }
                    }
                }
            }
        } else {
            hasTodayMatch = false;
        }


        return infos;
    }

    /**
     * Builds the flat view list and, as a side effect, resets and refills sectionPositions,
     * dateToPosition, anchorStart/anchorEnd, firstDate and lastDate. A header is inserted before
     * the first row of each new date, so a row's item position is its index plus the number of
     * headers before it. Example: two matches on date A then one on date B give header A at 0,
     * rows at 1 and 2, header B at 3 and its row at 4.
     */
    public Items buildScheduleItems(List<MatchInfo> matchInfos) {
        sectionPositions.clear();
        dateToPosition.clear();
        anchorStart = -1;
        anchorEnd = -1;
        int sectionHeaderCount = 0;
        int index;
        int globalSection = -1;
        int sectionManager;
        int sectionFirstPosition = 0;
        String lastHeader = "";
        String header;
        Items items = new Items();
        for (int position = 0; position < matchInfos.size(); position++) {
            Object obj = matchInfos.get(position);
            if (obj instanceof MatchInfo) {
                MatchInfo match = (MatchInfo) obj;
                header = match.header;
                boolean first = position == 0;
                boolean last = position == matchInfos.size() - 1;
                if (first) {
                    firstDate = header;
                }
                if (last) {
                    lastDate = header;
                }


                // anchorStart and anchorEnd are indexes into matchInfos, not item positions,
                // because mergeLatestMatches writes into matchInfos with them.
                if (TextUtils.equals(anchorDay, header) && anchorStart == -1) {
                    anchorStart = position;
                }

                if (!TextUtils.equals(anchorDay, header) && anchorStart != -1 && anchorEnd == -1) {
                    anchorEnd = position;
                }
                sectionManager = globalSection;
                boolean isHeader = false;
                int topDividerVisibility = View.GONE;

                // 日期变化时新建分组头，并显示顶部分割线
                if (!TextUtils.equals(lastHeader, header)) {
                    globalSection++;
                    // The section index alternates 0, 1, 0 between consecutive dates.
                    globalSection = globalSection % 2;
                    sectionManager = globalSection;
                    index = position + sectionHeaderCount;
                    sectionHeaderCount++;
                    sectionFirstPosition = index;
                    MatchScheduleHeader mMatchScheduleHeader = new MatchScheduleHeader(globalSection, index, true);
                    mMatchScheduleHeader.date = header;
                    if (dateMatchCounts != null) {
                        // A date with no recorded count shows as the string "null", because
                        // String.valueOf receives a null Integer.
                        mMatchScheduleHeader.matchCount = String.valueOf(dateMatchCounts.get(header));
                    }
                    mMatchScheduleHeader.today = today;
                    mMatchScheduleHeader.desc = match.matchDesc;
                    items.add(mMatchScheduleHeader);
                    dateToPosition.put(header, sectionFirstPosition);
                    sectionPositions.add(sectionFirstPosition);

                    topDividerVisibility = View.VISIBLE;
                    lastHeader = header;
                }
                // Only a date's first row gets a visible top divider; every row carries its
                // section and the item position of its header.
                match.topDividerVisibility = topDividerVisibility;
                match.sectionManager = sectionManager;
                match.sectionFirstPosition = sectionFirstPosition;
                match.isHeader = isHeader;
                items.add(match);
            }
        }
        // An empty list leaves anchorEnd at -1, since the last index is then -1.
        if (anchorEnd == -1) {
            anchorEnd = matchInfos.size() - 1;
        }

        return items;
    }

    //订阅比赛
    public void bookMatch(String mid, final String message) {
        // On success the view receives message. On a handled failure the view receives null, and
        // the booking-failed toast appears only when onCall is true.
        addSubscription(TencentApi.bookMatch(mid, message)
                .compose(RxTransformer.withLoading(getView()))
                .subscribe(new NBASubscriber<Void>(this) {
                    @Override
                    public void onSuccess(Void aVoid) {
                        getView().showMessage(message);
                    }

                    @Override
                    public void onFailureHandled(Throwable e, boolean onCall) {
                        super.onFailure(e);
                        getView().showMessage(null);
                        if (onCall) {
                            ToastUtils.show(R.string.booking_failed);
                        }
                    }
                }));
    }

    /**
     * Replaces the contents in place rather than the reference, so every holder of matchInfos sees
     * the new rows.
     */
    private ArrayList<MatchInfo> cacheMatchInfos(List<MatchInfo> data) {
        matchInfos.clear();
        matchInfos.addAll(data);
        return matchInfos;
    }

    /**
     * Restarts the score polling on items (the older tabs' full update on reselection); the view
     * argument of that older form is not used.
     */
    public void updateMatches(Items items, IView view) {
        scheduleAutoRefresh(items);
    }
}
