/*
 * Keeps one floating video player inside this FrameLayout and moves it over the image view of the
 * list item being played, using scroll deltas from a linked RecyclerView, AppBarLayout and
 * ViewPager that are stored as translation values. playItem and autoPlayNext pick an entry from
 * the held Items list, releasePlayer tears the player down, and the FlowMediaCallBack answers
 * player events by queuing playNext. Nested screens use parallel stacks: pushFlow saves margins,
 * list, scroll offset, view and position, and popFlow restores them from the end. enterFullScreen
 * and restoreLayout reuse the margin and list stacks around orientation changes. The constructor
 * registers a connectivity receiver, which destroy unregisters.
 */
package com.tencent.nbagametime.flowmedia;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daasuu.ei.Ease;
import com.daasuu.ei.EasingInterpolator;
import com.google.android.material.appbar.AppBarLayout;
import com.jalmetec.function.flowmedia.FlowMediaUtils;
import com.jalmetec.function.flowmedia.TextureUtil;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.NetworkUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.StrUtil;
import com.jalmetec.library.utils.ToastUtils;
import com.jalmetec.library.utils.Utils;
import com.jalmetec.library.widget.flowlayout.ConnectivityListener;
import com.jalmetec.library.widget.flowlayout.NetworkReceiver;
import com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.nbagametime.R;
import com.jalmetec.function.flowmedia.utils.VideoPlayUtils;
import com.tencent.nbagametime.model.BaseVideoItem;
import com.tencent.nbagametime.model.event.EventFinishFull;
import com.tencent.nbagametime.model.event.EventNetChanged;
import com.tencent.nbagametime.model.event.EventPlayNext;
import com.tencent.nbagametime.model.event.EventScreen;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class FlowMedia extends FrameLayout implements ConnectivityListener {
    /**
     * Vid of the item now playing, reset to an empty string by releasePlayer; playItem compares
     * against it so the same video is not restarted.
     */
    public String currentVid;
    /**
     * Index into items of the playing entry; releasePlayer resets it to 0, so hasNextItem checked
     * after a release looks at index 1.
     */
    public int currentPosition = 0;
    View currentView;
    /**
     * Last top margin passed to setMargin; computeTopOffset subtracts it to turn screen
     * coordinates into coordinates inside this layout.
     */
    int topMargin;
    int flowDepth;
    /**
     * Set by playItem once a player is started and cleared by releasePlayer; updateTranslation
     * runs checkVisibility only while it is true.
     */
    boolean playing;
    /**
     * True while pausePlayer has paused playback because of scrolling; it keeps pausePlayer and
     * resumePlayer from running twice in a row.
     */
    boolean paused;
    /**
     * Controller state captured just before a scroll pause, so resumePlayer restarts playback only
     * if it had been playing.
     */
    FlowMediaController.MediaState savedMediaState;
    /**
     * Set by the onPlayerBusy callback and cleared in restoreLayout; while it is set, app bar
     * offset changes do not move the player.
     */
    boolean playerBusy;
    int savedIndex;
    /**
     * Set when full screen is left because of an error or because no next item exists;
     * restoreLayout then releases the player once and clears it.
     */
    boolean resumeOnNetwork;
    /**
     * Offset of the player container inside this layout, in pixels. Scroll handlers subtract
     * deltas from it, placePlayer and the ViewPager listener assign it directly, and
     * updateTranslation applies it to the view.
     */
    int translationX = 0;
    int translationY = 0;
    /**
     * Parallel stacks pushed by pushFlow and popped from the end; savedRecyclerViews and
     * savedMargins are also pushed by enterFullScreen and popped by restoreLayout.
     */
    List<View> savedViews = new ArrayList<>();
    List<Integer> savedPositions = new ArrayList<>();
    List<int[]> savedOffsets = new ArrayList<>();
    List<RecyclerView> savedRecyclerViews = new ArrayList<>();
    List<int[]> savedMargins = new ArrayList<>();
    /**
     * The first connectivity callback after construction is dropped without acting on it.
     */
    boolean firstNetworkEvent = true;
    /**
     * When false, the app bar listener still records offsets but does not move the player.
     */
    boolean autoPlay = true;
    private Items items = new Items();
    private RecyclerView relatedRecyclerView;
    private SwipeToLoadLayout relatedSwipeLayout;
    private ViewPager relatedViewPager;
    private FrameLayout playerContainer;
    private FlowMediaController playerController;
    private FlowScrollListener flowScrollListener;
    private NetworkReceiver networkReceiver;
    private Context context;
    private VideoOnScrollListener scrollListener;
    private int savedLeft = 0;
    private int savedTop = 0;
    /**
     * App bar offset from the previous callback, so each callback can pass on only the change
     * since then.
     */
    private int lastOffset;
    private AppBarLayout relatedAppBar;
    /**
     * Set when a scroll to the last item is started; the next idle scroll state then skips
     * autoPlayNext once and clears the flag.
     */
    private boolean skipNextScroll;
    /**
     * Latest app bar vertical offset; autoPlayNext goes on only when it is 0 or equals the full
     * scroll range.
     */
    private int currentOffset;
    /**
     * checkVisibility resumes a paused player only while this is true.
     */
    private boolean focused;
    private boolean autoPlayBlocked;
    /**
     * When true, errors and full-screen exit post EventFinishFull, and network changes post
     * EventNetChanged instead of notifying the controller.
     */
    private boolean landActivity;

    public FlowMedia(Context context) {
        this(context, null);
    }

    public FlowMedia(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every instance registers for connectivity broadcasts here and stays registered until destroy
     * is called.
     */
    public FlowMedia(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        if (networkReceiver == null) {
            networkReceiver = new NetworkReceiver(this);
            this.context.registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    /**
     * The single shared scroll listener is removed from the previous list first, so only one list
     * feeds scroll deltas; passing null just detaches it.
     */
    public void setRelatedRecyclerView(RecyclerView view) {
        if (relatedRecyclerView != null) {
            relatedRecyclerView.removeOnScrollListener(getScrollListener());
        }
        relatedRecyclerView = view;
        bindScrollListener();
    }

    /**
     * Swaps the shared offset listener onto the new app bar; the new layout must not be null
     * because it is used right away.
     */
    public void setRelatedAppBar(AppBarLayout layout) {
        if (relatedAppBar != null) {
            relatedAppBar.removeOnOffsetChangedListener(getAppBarChangedListner());
        }
        relatedAppBar = layout;
        relatedAppBar.addOnOffsetChangedListener(getAppBarChangedListner());
    }

    private void bindScrollListener() {
        if (relatedRecyclerView != null) {
            relatedRecyclerView.addOnScrollListener(getScrollListener());
        }
    }

    public void setRelatedSwipeView(SwipeToLoadLayout layout) {
        relatedSwipeLayout = layout;
    }

    /**
     * Swaps the shared page listener onto the new pager; the pager must not be null.
     */
    public void setRelatedViewPager(ViewPager pager) {
        if (relatedViewPager != null) {
            relatedViewPager.removeOnPageChangeListener(getViewPagerListener());
        }
        relatedViewPager = pager;
        relatedViewPager.addOnPageChangeListener(getViewPagerListener());
    }

    /**
     * Items are copied into this view's own list, so the positions used for playback follow the
     * last data passed here.
     */
    public void setData(Items data) {
        items.clear();
        items.addAll(data);
    }

    /**
     * Guards run in order: empty list, out-of-range or null entry, swipe layout not idle, and an
     * entry whose vid is already playing. Example: tapping index 3 while index 3 plays returns at
     * the vid check. Otherwise the listener is notified, the old player is released, and a new one
     * is sized and placed over the view. Offline, it only toasts and scrolls. With 6 items,
     * playing index 5 with scrolling sets skipNextScroll so the idle event after the scroll does
     * not trigger auto-play.
     */
    public void playItem(View view, int position, boolean scrollToPlayer) {
        if (ListUtil.isEmpty(items)) {
            return;
        }

        if (position >= items.size() || position < 0) {
            return;
        }

        if (items.get(position) == null) {
            return;
        }

        if (relatedSwipeLayout != null && !relatedSwipeLayout.isIdle()) {
            return;
        }
        BaseVideoItem item = (BaseVideoItem) items.get(position);
        if (item == null) {
            return;
        }

        if (TextUtils.equals(item.vid, currentVid)) {
            return;
        }
        if (flowScrollListener != null) {
            flowScrollListener.startPlayPosition(position);
        }

        // Releasing comes before the network check so the previous video stops even when the new
        // one cannot start; in landscape releasePlayer only pauses.
        releasePlayer();
        if (!NetworkUtil.isConnected(context)) {
            ToastUtils.showShort("当前网络不佳");
            if (scrollToPlayer) {
                if (position == items.size() - 1) {
                    skipNextScroll = true;
                }
                alignToView(view);
            }
            return;
        }
        this.currentPosition = position;
        currentVid = item.vid;
        currentView = view;
        // The container takes the target view's current size, which is 0 by 0 if that view has not
        // been laid out yet.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(currentView.getWidth(), currentView.getHeight());
        addPlayer(layoutParams, item);
        FlowMediaUtils.getInstance().onPlay();
        // Placement must follow addPlayer, because updateTranslation does nothing until
        // playerContainer exists.
        placePlayer(currentView, false);
        if (scrollToPlayer) {
            if (currentPosition == items.size() - 1) {
                skipNextScroll = true;
            }
            scrollToPlayer();
        }
        playing = true;
    }

    /**
     * The delta is the target's screen top minus the list's screen top, so smoothScrollBy brings
     * the target to the list's top edge. Example: list at y 200 and view at y 650 scroll the list
     * by 450 pixels.
     */
    private void scrollToPlayer() {
        if (relatedRecyclerView != null) {
            int[] recyclerViewLocation = new int[2];
            int[] targetViewLocation = new int[2];
            relatedRecyclerView.getLocationOnScreen(recyclerViewLocation);
            currentView.getLocationOnScreen(targetViewLocation);
            int delta = targetViewLocation[1] - recyclerViewLocation[1];
            relatedRecyclerView.smoothScrollBy(0, delta);
        }
    }

    /**
     * Same scroll as scrollToPlayer, but for the given view, used when no player was started.
     */
    private void alignToView(View targetView) {
        if (relatedRecyclerView != null) {
            int[] recyclerViewLocation = new int[2];
            int[] targetViewLocation = new int[2];
            relatedRecyclerView.getLocationOnScreen(recyclerViewLocation);
            targetView.getLocationOnScreen(targetViewLocation);
            int delta = targetViewLocation[1] - recyclerViewLocation[1];
            relatedRecyclerView.smoothScrollBy(0, delta);
        }
    }

    /**
     * The container is created and added only once, so layoutParams matter only on the first call;
     * later size changes go through setTargetViewParams. The controller is reused, and it gets the
     * callback and item before start.
     */
    private void addPlayer(ViewGroup.MarginLayoutParams layoutParams, BaseVideoItem item) {
        if (playerContainer == null) {
            playerContainer = new FrameLayout(context);
            addView(playerContainer, layoutParams);
        }
        playerContainer.setVisibility(VISIBLE);
        if (playerController == null) {
            playerController = new FlowMediaController(TextureUtil.getPlayerView(context), playerContainer);
        }
        playerController.setCallBack(playerCallBack);
        playerController.setVideoItem(item);
        playerController.start();
    }

    /**
     * In landscape it only pauses and keeps all state, so the full-screen player survives.
     * Otherwise it releases the controller, removes every child view including the container, and
     * resets position, vid and flags, so the next playItem of any non-empty vid passes the vid
     * check.
     */
    public void releasePlayer() {
        if (VideoPlayUtils.isLandscape(Utils.getContext())) {
            if (playerController != null) {
                playerController.pause();
            }
            return;
        }
        if (playerController != null) {
            playerController.release();
        }
        FlowMediaUtils.getInstance().onRelease();
        removeAllViews();
        playerContainer = null;
        playerController = null;
        currentPosition = 0;
        currentVid = "";
        paused = false;
        playing = false;
    }

    /**
     * Because releasePlayer only pauses in landscape, the explicit release after it frees a
     * controller that would otherwise stay alive.
     */
    public void destroy() {
        if (networkReceiver != null) {
            context.unregisterReceiver(networkReceiver);
        }
        releasePlayer();
        if (playerController != null) {
            playerController.release();
            playerController = null;
        }
    }

    /**
     * The parent must supply MarginLayoutParams. The delta is the old top margin minus the new
     * one, added to translationY so the player keeps its screen place while this layout moves.
     * Example: top 100 changed to 0 gives delta 100, and the layout moves up 100 while the player
     * shifts down 100 inside it.
     */
    public void setMargin(int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        int delta = layoutParams.topMargin - top;
        layoutParams.setMargins(left, top, right, bottom);
        topMargin = top;
        setLayoutParams(layoutParams);
        if (playerContainer == null) {
            return;
        }
        playerContainer.setTranslationY(translationY += delta);
    }

    // Saves the current player placement before a nested flow takes over.
    public void pushFlow() {
        flowDepth++;
        saveMargins();
        saveRecyclerView();
        saveScrollPosition();
        savedViews.add(currentView);
        savedPositions.add(currentPosition);
    }

    /**
     * When no list is linked, a placeholder RecyclerView tagged "space" is pushed so this stack
     * keeps one entry per save; a real list loses the scroll listener so it no longer moves the
     * player while saved.
     */
    public void saveRecyclerView() {
        if (relatedRecyclerView == null) {
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setTag("space");
            savedRecyclerViews.add(recyclerView);
        } else {
            relatedRecyclerView.removeOnScrollListener(getScrollListener());
            savedRecyclerViews.add(relatedRecyclerView);
        }
    }

    /**
     * Stores the adapter position of the first attached child in savedLeft and its pixel top in
     * savedTop, the pair scrollToPositionWithOffset takes back. It needs at least one attached
     * child, and it pushes nothing without a linked list, so savedOffsets can be shorter than the
     * other stacks.
     */
    private void saveScrollPosition() {
        if (relatedRecyclerView == null) {
            return;
        }
        int[] positions = new int[2];
        View firstVisibleView = relatedRecyclerView.getLayoutManager().getChildAt(0);
        savedTop = firstVisibleView.getTop();
        savedLeft = relatedRecyclerView.getLayoutManager().getPosition(firstVisibleView);
        positions[0] = savedLeft;
        positions[1] = savedTop;
        savedOffsets.add(positions);
    }

    // Restores the player placement saved by pushFlow.
    public void popFlow() {
        // Margins and scroll position are restored at once. restoreFlowData is posted so it runs
        // on a later UI-thread message, giving the restored scroll a chance to lay out before item
        // views are looked up.
        flowDepth--;
        restoreMargins();
        restoreScrollPosition();
        post(() -> restoreFlowData());
    }

    /**
     * Prefers the image view found at the saved position in the list as it is now, because the
     * list may have rebound its views; otherwise it falls back to the saved view. It then resizes
     * the player and animates it there. Both view and position stacks are popped before
     * restoreRecyclerView pops the list.
     */
    private void restoreFlowData() {
        if (!ListUtil.isEmpty(savedViews)) {
            View targetView = null;
            if (!ListUtil.isEmpty(savedPositions)) {
                int oldTargetPosition = savedPositions.get(savedPositions.size() - 1);
                Log.d("FlowMedia", "restoreFlowData: +mOldTargetPosition.size():" + savedPositions.size() + ",position:" + oldTargetPosition);
                // relatedRecyclerView here is the stack top set by restoreScrollPosition; a
                // placeholder list has no layout manager and is skipped.
                if (relatedRecyclerView.getLayoutManager() != null) {
                    View matchedView = relatedRecyclerView.getLayoutManager().findViewByPosition(oldTargetPosition);
                    if (matchedView != null) {
                        targetView = matchedView.findViewById(R.id.img_video);
                    }
                }
                savedPositions.remove(savedPositions.size() - 1);
                currentPosition = oldTargetPosition;
            }
            if (targetView == null) {
                currentView = savedViews.get(savedViews.size() - 1);
            } else {
                currentView = targetView;
            }
            setTargetViewParams(currentView);
            placePlayer(currentView, true);
            savedViews.remove(savedViews.size() - 1);
        }
        restoreRecyclerView();
    }

    /**
     * Pops the list stack: the "space" placeholder means no list, and a real list gets the shared
     * listener re-added, after a remove so it is never added twice.
     */
    private void restoreRecyclerView() {
        if (ListUtil.isEmpty(savedRecyclerViews)) {
            return;
        }
        RecyclerView oldRecyclerView = savedRecyclerViews.get(savedRecyclerViews.size() - 1);
        if (TextUtils.equals(oldRecyclerView.getTag() == null ? "" : oldRecyclerView.getTag().toString(), "space")) {
            relatedRecyclerView = null;
        } else {
            relatedRecyclerView = oldRecyclerView;
            relatedRecyclerView.removeOnScrollListener(getScrollListener());
            relatedRecyclerView.addOnScrollListener(getScrollListener());
        }
        savedRecyclerViews.remove(savedRecyclerViews.size() - 1);
    }

    /**
     * Only peeks at the list stack, setting relatedRecyclerView to its top, so restoreRecyclerView
     * can pop it later; it pops only the offset stack. A list without a layout manager, such as
     * the placeholder, is skipped.
     */
    private void restoreScrollPosition() {
        if (ListUtil.isEmpty(savedRecyclerViews)) {
            return;
        }
        relatedRecyclerView = savedRecyclerViews.get(savedRecyclerViews.size() - 1);
        if (relatedRecyclerView == null) {
            return;
        }
        if (ListUtil.isEmpty(savedOffsets)) {
            return;
        }
        int[] offset = savedOffsets.get(savedOffsets.size() - 1);
        LinearLayoutManager layoutManager = (LinearLayoutManager) relatedRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(offset[0], offset[1]);
        }
        savedOffsets.remove(savedOffsets.size() - 1);
    }

    /**
     * Scrolling content by dy pixels moves the player the opposite way. Example: dy 30 lowers
     * translationY by 30. updateTranslation has to be called afterwards to apply it.
     */
    private void adjustOffset(int dx, int dy) {
        if (playerContainer == null) {
            return;
        }

        translationX -= dx;
        translationY -= dy;
    }

    private void updateTranslation() {
        if (playerContainer == null) {
            return;
        }
        playerContainer.setTranslationX(translationX);
        playerContainer.setTranslationY(translationY);

        if (playing) {
            checkVisibility();
        }
    }

    /**
     * Pauses when the container lies wholly above this layout (bottom below 0) or its top is below
     * this layout's height; otherwise it resumes only while focused and not locked. Example:
     * translationY -500 with height 400 gives -100, so it pauses.
     */
    public void checkVisibility() {
        if (playerContainer == null) {
            return;
        }
        if (translationY + playerContainer.getHeight() < 0) {
            pausePlayer();
        } else if (translationY > getHeight()) {
            pausePlayer();
        } else if (focused) {
            if (playerController != null && FlowMediaUtils.getInstance().lock) {
                return;
            }
            resumePlayer();
        }
    }

    /**
     * Does nothing while FlowMediaUtils is locked. The media state is saved before pausing so
     * resumePlayer can restore it.
     */
    public void pausePlayer() {
        if (playerController == null || paused) {
            return;
        }
        if (FlowMediaUtils.getInstance().lock) {
            return;
        }
        saveMediaState();
        playerController.pause();
        paused = true;
    }

    /**
     * A player that was paused before scrolling away is paused again, not resumed, and either way
     * the paused flag is cleared.
     */
    private void resumePlayer() {
        if (playerController == null || !paused) {
            return;
        }
        if (FlowMediaUtils.getInstance().lock) {
            return;
        }
        if (savedMediaState == FlowMediaController.MediaState.playing) {
            playerController.resume();
        } else {
            playerController.pause();
        }
        paused = false;
    }

    private void saveMediaState() {
        savedMediaState = playerController.mediaState;
    }

    /**
     * Converts the target's screen position into this layout's coordinates; when animated it moves
     * from the current translation, otherwise it jumps there.
     */
    public void placePlayer(View targetView, boolean animate) {
        currentView = targetView;
        int top = computeTopOffset(targetView);
        int left = computeLeft(targetView);
        if (animate) {
            animateTo(translationX, left, translationY, top);
        } else {
            translationX = left;
            translationY = top;
            updateTranslation();
        }
    }

    public void animateToOrigin() {
        animateTo(translationX, 0, translationY, 0);
    }

    /**
     * Two 200 ms SINE_OUT animators run together, one per axis, and each frame of either one
     * writes its field and calls updateTranslation.
     */
    private void animateTo(int fromX, int toX, int fromY, int toY) {
        ValueAnimator translationAnimator1 = ValueAnimator.ofInt(fromX, toX);
        translationAnimator1.setDuration(200);
        translationAnimator1.setInterpolator(new EasingInterpolator(Ease.SINE_OUT));
        translationAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                translationX = (int) animation.getAnimatedValue();
                updateTranslation();
            }
        });
        ValueAnimator translationAnimator2 = ValueAnimator.ofInt(fromY, toY);
        translationAnimator2.setDuration(200);
        translationAnimator2.setInterpolator(new EasingInterpolator(Ease.SINE_OUT));
        translationAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                translationY = (int) animation.getAnimatedValue();
                updateTranslation();
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.playTogether(translationAnimator1, translationAnimator2);
        animatorSet.start();
    }

    /**
     * Screen y minus topMargin minus the content view's window top. Example: item at y 800,
     * topMargin 150 and content top 60 give 590. This matches this layout's coordinates only when
     * the layout's top sits at the content top plus topMargin.
     */
    private int computeTopOffset(View target) {
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        return location[1] - topMargin - getStateBarHeight();
    }

    /**
     * Raw screen x, with no correction for margins or window position.
     */
    private int computeLeft(View target) {
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        return location[0];
    }

    public VideoOnScrollListener getScrollListener() {
        if (scrollListener == null) {
            scrollListener = new VideoOnScrollListener();
        }
        return scrollListener;
    }

    /**
     * Returns the y of android.R.id.content inside the window, or 0 when no location is read.
     */
    public int getStateBarHeight() {
        int[] positions = new int[2];
        if (context != null) {
            View contentView = VideoPlayUtils.getActivity(context).getWindow().findViewById(android.R.id.content);
            if (!StrUtil.isEmpty(contentView)) {
                contentView.getLocationInWindow(positions);
            }
        }
        return positions[1];
    }

    @Override
    public void onConnectivityChanged(boolean isAvailable) {
        if (firstNetworkEvent) {
            firstNetworkEvent = false;
            return;
        }
        if (playerController != null) {
            if (landActivity) {
                EventBus.getDefault().post(new EventNetChanged());
                return;
            }
            playerController.onNetworkChanged();
        }
    }

    /**
     * Resizes the container to the target's current size; it does nothing before a player exists.
     */
    public void setTargetViewParams(View target) {
        if (target == null) {
            return;
        }
        if (playerContainer == null) {
            return;
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) playerContainer.getLayoutParams();
        params.width = target.getWidth();
        params.height = target.getHeight();
        playerContainer.setLayoutParams(params);
    }

    public void setAutoPlayBlocked(boolean autoPlayBlocked) {
        this.autoPlayBlocked = autoPlayBlocked;
    }

    public void setFlowScrollListener(FlowScrollListener flowScrollListener) {
        this.flowScrollListener = flowScrollListener;
    }

    public void clearFlowScrollListener() {
        flowScrollListener = null;
    }

    /**
     * Moves the player by the app bar offset change unless the player reported busy.
     */
    public void onVerticalOffset(int verticalOffset, boolean hasViewPager) {
        if (playerBusy) {
            return;
        }
        adjustOffset(0, verticalOffset);
        updateTranslation();
    }

    public void setFocus(boolean focus) {
        this.focused = focus;
    }

    public AppBarLayout.OnOffsetChangedListener getAppBarChangedListner() {
        return appBarListener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLandActivity(boolean landActivity) {
        this.landActivity = landActivity;
    }

    /**
     * Continues only when a list is linked, the device is not in landscape, the app bar is fully
     * expanded or collapsed, auto-play is not blocked, items exist and the swipe layout is idle.
     * It then picks the first video item from the visible range, releases on partial visibility,
     * and plays it only on Wi-Fi with the "auto_play" preference, which defaults to true.
     */
    public void autoPlayNext() {
        if (relatedRecyclerView == null) {
            return;
        }

        if (VideoPlayUtils.isLandscape(Utils.getContext())) {
            return;
        }

        if (currentOffset != 0 && -currentOffset != relatedAppBar.getTotalScrollRange()) {
            return;
        }

        if (autoPlayBlocked) {
            return;
        }

        if (items == null || items.isEmpty()) {
            return;
        }

        if (relatedSwipeLayout != null && !relatedSwipeLayout.isIdle()) {
            return;
        }

        // If no item is fully visible, the search starts right after the first partly visible one.
        // Example: first visible 4 with none complete starts at 5; a first complete item at 6
        // starts at 6.
        int firstVisiblePosition = ((LinearLayoutManager) relatedRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int lastVisiblePosition = ((LinearLayoutManager) relatedRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        if (lastVisiblePosition < 0 && firstVisiblePosition < 0) {
            return;
        }

        if (items.get(firstVisiblePosition) instanceof BaseVideoItem) {
            int position;
            if (lastVisiblePosition < 0) {
                position = firstVisiblePosition + 1;
            } else {
                position = lastVisiblePosition;
            }

            //跳过不包含视频的item
            while (true) {
                // The walk is bounded by both the adapter count and the items size, so it stops on
                // the last index when no later video exists.
                if (position >= 0
                        && position < items.size()
                        && (!(items.get(position) instanceof BaseVideoItem)
                        || TextUtils.isEmpty(((BaseVideoItem) items.get(position)).vid))) {
                    int nextPosition = position + 1;
                    if (nextPosition >= relatedRecyclerView.getLayoutManager().getItemCount()
                            || nextPosition >= items.size()) {
                        break;
                    }
                    position = nextPosition;
                } else {
                    break;
                }
            }

            // findViewByPosition gives null for a position that is not attached, which ends the
            // attempt.
            View firstVisibleView = relatedRecyclerView.getLayoutManager().findViewByPosition(position);
            if (firstVisibleView == null) {
                return;
            }
            View playerItemView = firstVisibleView.findViewById(R.id.img_video);
            if (playerItemView == null) {
                return;
            }
            Rect globalVisibleRect = new Rect();
            // The local visible rect's bottom is below the view height when the view's lower part
            // is clipped. Example: height 400 with 300 visible gives bottom 300, so the player is
            // released and nothing starts.
            playerItemView.getLocalVisibleRect(globalVisibleRect);

            if (flowScrollListener != null) {
                flowScrollListener.startPlayPosition(position);
            }

            if (globalVisibleRect.bottom < playerItemView.getHeight()) {
                releasePlayer();
                return;
            }
            BaseVideoItem item = (BaseVideoItem) items.get(position);
            item.time = 0;
            // A different vid releases the old player; the same vid keeps playing, and playItem
            // would return early for it anyway.
            if (!TextUtils.equals(item.vid, currentVid)) {
                releasePlayer();
            }
            if (!relatedRecyclerView.isShown()) {
                return;
            }
            if (!(NetworkUtil.isWifi(Utils.getContext()))) {
                return;
            }
            if (NetworkUtil.isWifi(Utils.getContext()) && !Prefs.with(Utils.getContext()).getBoolean("auto_play", true)) {
                return;
            }
            playItem(playerItemView, position, false);
        }
    }

    /**
     * Receives the position each time playback is about to start, from playItem, autoPlayNext and
     * playNext in landscape.
     */
    public interface FlowScrollListener {
        void startPlayPosition(int firstPosition);
    }

    /**
     * scrollStartPage is captured when a drag starts. Dragging forward reports that page, so
     * translationX goes from 0 to minus the width. Dragging back reports the previous page, so
     * translationX is width minus pixels. Example: width 1080 and 800 pixels give 280. Selecting a
     * page releases the player.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        int scrollStartPage;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Log.d("FlowMedia", "onPageScrolled: position:" + position + "  positionOffset:" + positionOffset + "  positionOffsetPixels" + positionOffsetPixels);
            if (scrollStartPage == position) {
                translationX = -positionOffsetPixels;
            } else {
                translationX = relatedViewPager.getWidth() - positionOffsetPixels;
            }
            updateTranslation();
        }

        @Override
        public void onPageSelected(int position) {
            releasePlayer();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                scrollStartPage = relatedViewPager.getCurrentItem();
            }
        }
    };

    public ViewPager.OnPageChangeListener getViewPagerListener() {
        return pageChangeListener;
    }

    /**
     * Player events drive layout and queueing here; prepare and completion both defer playNext to
     * a later message.
     */
    FlowMediaCallBack playerCallBack = new FlowMediaCallBack() {
        @Override
        public void onPlayerBusy() {
            playerBusy = true;
        }

        @Override
        public void onFullScreenExit() {
            if (landActivity) {
                EventBus.getDefault().post(new EventFinishFull());
            }
        }

        @Override
        public void onPlayerPrepared(ITVKMediaPlayer player) {
            postPlayNext();
        }

        // In landscape the error marks resumeOnNetwork and exits full screen, so restoreLayout
        // releases later; otherwise the release is posted to a later message. The toast depends on
        // whether the network is connected.
        @Override
        public void onPlayError() {
            if (playerController != null) {
                if (landActivity) {
                    EventBus.getDefault().post(new EventFinishFull());
                }
                if (VideoPlayUtils.isLandscape(Utils.getContext())) {
                    resumeOnNetwork = true;
                    playerController.exitFullScreen();
                } else {
                    post(() -> retryPlay());
                }
            }
            if (NetworkUtil.isConnected(Utils.getContext())) {
                ToastUtils.showLong("暂不能加载视频，已停止播放");
            } else {
                ToastUtils.showLong("当前网络不佳");
            }
        }

        private void retryPlay() {
            releasePlayer();
        }


        // Returns an empty string when there is no next entry; otherwise the entry is cast to
        // BaseVideoItem.
        @Override
        public String getNextTitle() {
            int nextPosition = currentPosition + 1;
            if (ListUtil.isEmpty(items) || nextPosition >= items.size()) {
                return "";
            }
            return ((BaseVideoItem) items.get(nextPosition)).title;
        }

        @Override
        public void onPlayCompleted() {
            postPlayNext();
        }

        // Only checks bounds, so the next entry may not be a video.
        @Override
        public boolean hasNextItem() {
            int nextPosition = currentPosition + 1;
            if (ListUtil.isEmpty(items) || nextPosition >= items.size()) {
                return false;
            }
            return true;
        }

        @Override
        public boolean isLandscape() {
            return landActivity;
        }
    };

    private void postPlayNext() {
        post(() -> playNext());
    }

    /**
     * nextPosition is read before releasePlayer resets currentPosition to 0. With no next entry,
     * landscape leaves full screen and portrait releases. Landscape swaps the item into the same
     * controller and scrolls the list so restoreLayout can find its view. Portrait releases, posts
     * EventPlayNext, and plays the next item with a scroll if its view is attached.
     */
    private void playNext() {
        int nextPosition = currentPosition + 1;
        if (!playerCallBack.hasNextItem()) {
            if (playerController != null) {
                if (VideoPlayUtils.isLandscape(Utils.getContext())) {
                    resumeOnNetwork = true;
                    playerController.exitFullScreen();
                } else {
                    releasePlayer();
                }
            }
            return;
        }

        if (VideoPlayUtils.isLandscape(Utils.getContext())) {
            BaseVideoItem item = (BaseVideoItem) items.get(nextPosition);
            if (item == null) {
                return;
            }
            if (TextUtils.equals(item.vid, currentVid)) {
                return;
            }
            currentPosition = nextPosition;
            currentVid = item.vid;
            if (flowScrollListener != null) {
                flowScrollListener.startPlayPosition(currentPosition);
            }
            if (playerController != null) {
                playerController.setVideoItem(item);
                playerController.restart();
            }
            // Scrolling to the new position keeps its item attached, so findPlayerView can locate
            // it when full screen ends.
            if (relatedRecyclerView != null) {
                ((LinearLayoutManager) relatedRecyclerView.getLayoutManager()).scrollToPositionWithOffset(currentPosition, 0);
            }
        } else {
            releasePlayer();
            EventBus.getDefault().post(new EventPlayNext(nextPosition));
            if (relatedRecyclerView == null) {
                return;
            }
            View itemView = relatedRecyclerView.getLayoutManager().findViewByPosition(nextPosition);
            if (itemView == null) {
                return;
            }
            View playerItemView = itemView.findViewById(R.id.img_video);
            if (playerItemView == null) {
                return;
            }
            playItem(playerItemView, nextPosition, true);
        }
    }

    /**
     * Pushes left, top, right, bottom in that order, matching the order restoreMargins passes to
     * setMargin.
     */
    private void saveMargins() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        int[] margins = new int[]{params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin};
        savedMargins.add(margins);
    }

    /**
     * Does nothing without a player. It pushes the list (detaching its scroll listener) and
     * margins, which restoreLayout pops, then zeroes the margins, stretches the container to
     * match_parent, animates the translation to 0,0, hides the action bar and posts a landscape
     * EventScreen.
     */
    public void enterFullScreen() {
        if (playerContainer == null) {
            return;
        }
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);
        savedIndex = currentPosition;
        setBackgroundColor(ColorUtil.getColor(context, R.color.colorBlack));
        saveRecyclerView();
        saveMargins();
        setMargin(0, 0, 0, 0);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) playerContainer.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        playerContainer.setLayoutParams(params);
        animateToOrigin();
        TextureUtil.hideActionBar(context);
        EventBus.getDefault().post(new EventScreen(Configuration.ORIENTATION_LANDSCAPE));
    }

    /**
     * Runs restoreLayout 50 ms later instead of inside the configuration callback.
     */
    public void restoreLayoutDelayed() {
        postDelayed(() -> restoreLayout(), 50);
    }

    /**
     * Pops margins and list, then looks up the image view at currentPosition again, because
     * playNext may have moved on during full screen. It resizes and places the player without
     * animation and clears playerBusy. A pending resumeOnNetwork releases the player, a full
     * teardown since the device is back in portrait.
     */
    private void restoreLayout() {
        if (playerContainer == null) {
            return;
        }
        setBackgroundColor(ColorUtil.getColor(context, R.color.trans));
        restoreMargins();
        restoreRecyclerView();
        View playerPlaceView = findPlayerView(currentPosition);
        if (playerPlaceView != null) {
            currentView = playerPlaceView;
        }
        setTargetViewParams(currentView);
        placePlayer(currentView, false);
        playerBusy = false;

        if (resumeOnNetwork) {
            resumeOnNetwork = false;
            releasePlayer();
        }
        TextureUtil.showActionBar(context);
        EventBus.getDefault().post(new EventScreen(Configuration.ORIENTATION_PORTRAIT));
    }

    /**
     * Returns the img_video child of the attached item at the position, or null if no list, item
     * or child is found.
     */
    private View findPlayerView(int position) {
        if (relatedRecyclerView == null) {
            return null;
        }
        View playerView = relatedRecyclerView.getLayoutManager().findViewByPosition(position);
        if (playerView == null) {
            return null;
        }
        playerView = playerView.findViewById(R.id.img_video);
        if (playerView == null) {
            return null;
        }
        return playerView;
    }

    /**
     * Goes through setMargin, so the container's translation is shifted by the margin change as
     * well.
     */
    private void restoreMargins() {
        if (ListUtil.isEmpty(savedMargins)) {
            return;
        }
        int[] margins = savedMargins.get(savedMargins.size() - 1);
        setMargin(margins[0], margins[1], margins[2], margins[3]);
        savedMargins.remove(savedMargins.size() - 1);
    }

    public FlowMediaController getMediaController() {
        return playerController;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape enters full screen right away; any other orientation restores the layout after
        // a delay.
        if (VideoPlayUtils.isLandscape(Utils.getContext())) {
            enterFullScreen();
        } else {
            restoreLayoutDelayed();
        }
    }

    /**
     * Passes the previous offset minus the new one. Example: 0 to -50 gives 50, and adjustOffset
     * moves the player up 50. lastOffset is updated even while autoPlay is false, so turning it
     * back on causes no jump.
     */
    AppBarLayout.OnOffsetChangedListener appBarListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            currentOffset = verticalOffset;
            if (autoPlay) {
                onVerticalOffset(lastOffset - verticalOffset, -verticalOffset == appBarLayout.getTotalScrollRange() || verticalOffset == 0);
            }
            lastOffset = verticalOffset;
        }
    };

    /**
     * One shared instance is kept by getScrollListener so removeOnScrollListener can find the same
     * object that was added.
     */
    class VideoOnScrollListener extends RecyclerView.OnScrollListener {

        int scrolledViewHash;

        public VideoOnScrollListener() {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Each time scrolling settles it tries auto-play, unless skipNextScroll asks to skip
            // this one settle.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (skipNextScroll) {
                    skipNextScroll = false;
                    return;
                }
                autoPlayNext();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrolledViewHash = recyclerView.hashCode();
            // Every scroll step moves the player with the content and rechecks its visibility
            // through updateTranslation.
            adjustOffset(dx, dy);
            updateTranslation();
        }
    }
}
