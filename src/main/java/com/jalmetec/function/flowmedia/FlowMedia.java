/*
 * Hosts one video player that floats over a scrolling list and is moved by translation so it sits
 * on top of the thumbnail of the item being played. The related RecyclerView, AppBarLayout and
 * ViewPager each report movement, which shifts the shared translationX/translationY fields.
 * applyTranslation pushes those fields onto the container and pauses or resumes playback as the
 * player leaves or re-enters the visible area. When the list settles, scrollPlay picks the item to
 * auto-play and calls playAt, which lazily builds the container and FlowMediaController; stopMedia
 * tears them down. Player callbacks drive next-item playback, fullscreen and error handling, while
 * orientation changes save margins and the list on stacks in landscape and pop them in portrait.
 */
package com.jalmetec.function.flowmedia;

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
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daasuu.ei.Ease;
import com.daasuu.ei.EasingInterpolator;
import com.google.android.material.appbar.AppBarLayout;
import com.jalmetec.function.R;
import com.jalmetec.function.flowmedia.event.EventEnterFull;
import com.jalmetec.function.flowmedia.event.EventFinishFull;
import com.jalmetec.function.flowmedia.event.EventFinishFullWithoutLand;
import com.jalmetec.function.flowmedia.event.EventNetChanged;
import com.jalmetec.function.flowmedia.event.EventPlayCompleted;
import com.jalmetec.function.flowmedia.event.EventPlayNext;
import com.jalmetec.function.flowmedia.event.EventPlayNextLandOrientation;
import com.jalmetec.function.flowmedia.event.EventScreen;
import com.jalmetec.function.flowmedia.model.MediaItem;
import com.jalmetec.function.flowmedia.utils.VideoPlayUtils;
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

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc   : Flow中的媒体
 * </pre>
 */
public class FlowMedia extends FrameLayout implements ConnectivityListener {
    /**
     * Used by getItem to turn list entries that are not already MediaItem into one; several
     * callers cast the result to MediaItem, so it must return one for playable entries.
     */
    public interface DataConverter {
        Object convert(Object o);
    }

    /**
     * Receives the adapter position each time playAt, scrollPlay or the landscape path of playNext
     * selects an item, even when playback is then refused or stopped.
     */
    public interface FlowScrollListener {
        void onItemSelected(int pos);
    }

    /**
     * Called from onExitFullScreen after the fullscreen-exit events have been posted.
     */
    public interface FlowMediaFullExitListener {
        void onFullExit();
    }

    /**
     * Couples the player to the related list: every scroll delta moves the player with the
     * content, and each settle to idle chooses what to auto-play.
     */
    class VideoOnScrollListener extends RecyclerView.OnScrollListener {

        int viewHash;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // playAt sets this flag when it smooth-scrolls to the last item; the idle state
                // that ends that scroll is swallowed once, so scrollPlay does not run again for
                // it.
                if (skipNextScroll) {
                    skipNextScroll = false;
                    return;
                }
                scrollPlay();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            viewHash = recyclerView.hashCode();
            // Content moved by (dx, dy), so the player moves the opposite way to stay over its
            // item; scrolling down by 30 px lowers translationY by 30.
            shiftTranslation(dx, dy);
            applyTranslation();
        }
    }

    /**
     * Thumbnail view the player currently covers; it is used to size and place the container.
     */
    View currentView;

    /**
     * Tag of the playing MediaItem, or "" after stopMedia; playAt and scrollPlay compare against
     * it so the same item is not restarted.
     */
    public String currentTag;
    private int dismissCount;
    private int lastScrollOffset;

    /**
     * True only after pauseMedia paused the player for leaving the screen; resumeMedia clears it.
     */
    boolean paused;
    /**
     * Set at the end of a successful playAt and cleared by stopMedia; applyTranslation runs the
     * visibility check only while it is true.
     */
    boolean mediaActive;
    /**
     * Set by onEnterFullScreen and cleared in restorePortrait; app-bar movement is ignored while
     * it is set.
     */
    boolean inFullScreen;
    /**
     * Controls whether app-bar offsets move the player; the constructor sets it to true.
     */
    boolean autoScroll;
    private boolean skipNextScroll;
    private boolean focused;
    /**
     * Set when a landscape player is forced out of fullscreen after an error or at the end of the
     * list; restorePortrait then stops the media once back in portrait.
     */
    boolean resumePending;
    private boolean scrollPlayBlocked;
    /**
     * The first connectivity callback after each receiver registration is ignored.
     */
    boolean skipFirstNetChange;

    /**
     * Player state captured by pauseMedia; resumeMedia resumes only if this was playing, otherwise
     * it keeps the player paused.
     */
    FlowMediaController.MediaState savedState;
    int savedPosition;

    /**
     * Pixel offset of the media container inside this layout; every scroll source edits these two
     * fields, and applyTranslation copies them to the view.
     */
    int translationX;
    int translationY;

    /**
     * This layout's top margin as last passed to setMargin; computeTop subtracts it so positions
     * are relative to this layout.
     */
    int topMargin;

    /**
     * Index in items of the playing entry; stopMedia resets it to 0, the same value as the first
     * item.
     */
    public int currentIndex;

    /**
     * Created lazily in createVideoView and nulled by stopMedia, so every use is null-checked.
     */
    private FlowMediaController mediaController;
    /**
     * True when hosted by a landscape screen; fullscreen exits and network changes are then
     * reported over EventBus instead of being handled here.
     */
    private boolean landActivity;

    /**
     * Private copy filled by setData; entries may be of any type and are converted on read by
     * getItem.
     */
    private Items items = new Items();

    /**
     * savedMargins and recyclerViews are stacks pushed by enterLandscape and popped by
     * restorePortrait, so each landscape entry must be matched by one portrait restore.
     */
    List<int[]> savedMargins;
    List<RecyclerView> recyclerViews;
    List<View> views;
    List<Integer> positions;
    List<int[]> savedRects;
    private RecyclerView relatedRecyclerView;
    private AppBarLayout relatedAppBar;
    private SwipeToLoadLayout relatedSwipeView;
    private ViewPager relatedViewPager;
    /**
     * Child frame holding the video surface; its translation, not this layout's, follows the list.
     */
    private FrameLayout mediaContainer;
    public DataConverter dataConverter;
    private FlowMediaFullExitListener fullExitListener;
    private FlowScrollListener flowScrollListener;
    private VideoOnScrollListener scrollListener;
    /**
     * Latest AppBarLayout vertical offset: 0 when fully expanded and minus the total scroll range
     * when fully collapsed; scrollPlay auto-plays only at these two ends.
     */
    private int appBarOffset;
    /**
     * Offset from the previous callback, used to compute the per-callback delta.
     */
    private int lastAppBarOffset;
    private Context context;
    /**
     * Non-null while registered; onDetachedFromWindow unregisters and nulls it, and
     * onAttachedToWindow registers a new one.
     */
    private NetworkReceiver networkReceiver;
    /**
     * Kept in a field so setRelatedAppBar can remove the very instance it added earlier.
     */
    AppBarLayout.OnOffsetChangedListener appBarListener = this::onAppBarOffset;
    ViewPager.OnPageChangeListener pageListener;

    public FlowMedia(@NonNull Context context) {
        this(context, null);
    }

    public FlowMedia(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Registers the connectivity receiver right away, so the first onAttachedToWindow finds it set
     * and registers again only after a detach.
     */
    public FlowMedia(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        autoScroll = true;
        skipFirstNetChange = true;
        views = new ArrayList<>();
        savedRects = new ArrayList<>();
        savedMargins = new ArrayList<>();
        recyclerViews = new ArrayList<>();
        positions = new ArrayList<>();

        currentIndex = 0;
        dismissCount = 0;
        lastScrollOffset = 0;

        // Makes the player slide horizontally with the pager and stops playback when a different
        // page is selected.
        pageListener = new ViewPager.OnPageChangeListener() {
            // 开始拖动时的页面
            int dragStartItem;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the left page of the pair being shown. With a width of 1080 and an
                // offset of 300, dragging forward from the start page gives -300; dragging back
                // toward the previous page gives 1080 - 300 = 780, so the player comes in from the
                // right.
                if (dragStartItem == position) {
                    translationX = -positionOffsetPixels;
                } else {
                    translationX = relatedViewPager.getWidth() - positionOffsetPixels;
                }
                applyTranslation();
            }

            @Override
            public void onPageSelected(int position) {
                // Any page change ends playback, whatever the orientation rules in stopMedia
                // allow.
                stopMedia();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The start page is recorded only when a drag begins, so settling and idle states
                // do not overwrite it.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    dragStartItem = relatedViewPager.getCurrentItem();
                }
            }
        };

        // Receives events from FlowMediaController: fullscreen transitions, completion, errors,
        // and title and next-item queries for its UI.
        mediaCallBack = new FlowMediaCallBack() {
            @Override
            public void onEnterFullScreen() {
                inFullScreen = true;
                EventBus.getDefault().post(new EventEnterFull());
            }

            @Override
            public void onExitFullScreen() {
                // A landscape host gets both exit events; any other host gets only the one without
                // landscape.
                if (landActivity) {
                    EventBus.getDefault().post(new EventFinishFull());
                }
                EventBus.getDefault().post(new EventFinishFullWithoutLand());
                if (fullExitListener != null) {
                    fullExitListener.onFullExit();
                }
            }

            @Override
            public void onPlayComplete() {
                // Posted, so the next item starts after this callback has returned.
                postPlayNext();
            }

            @Override
            public void onPlayError(String text) {
                if (mediaController != null) {
                    // In landscape, stopMedia would only pause, so the player leaves fullscreen
                    // first and restorePortrait stops it via resumePending; in portrait it is
                    // stopped on the next message loop pass.
                    if (landActivity) {
                        EventBus.getDefault().post(new EventFinishFull());
                    }
                    if (VideoPlayUtils.isLandscape(Utils.getApp())) {
                        resumePending = true;
                        mediaController.exitFullScreen();
                    } else {
                        post(this::stopPlayback);
                    }
                }

                // With a network, the error text or a default message is shown as a toast; without
                // one, a network message is shown instead.
                if (NetworkUtil.isAvailable(Utils.getApp())) {
                    if (text.isEmpty()) {
                        ToastUtils.showLong("暂不能加载视频，已停止播放");
                    } else {
                        ToastUtils.showLong(text);
                    }
                } else {
                    ToastUtils.showLong("当前网络不佳");
                }
            }

            private void stopPlayback() {
                stopMedia();
            }

            @Override
            public String getNextTitle() {
                // Returns "" when there is no next item; with 5 items and currentIndex 4,
                // nextIndex is 5 and the result is "".
                int nextIndex = currentIndex + 1;
                if (ListUtil.isEmpty(items) || nextIndex >= items.size()) return "";
                Object item = getItem(nextIndex);
                return ((MediaItem) item).getDisplayTitle();
            }

            @Override
            public String getCurrentTitle() {
                int curIndex = currentIndex;
                // Bounds are checked on both sides before the entry is read and cast.
                if (ListUtil.isEmpty((List<?>) items) || curIndex >= items.size() || currentIndex < 0)
                    return "";
                Object item = getItem(curIndex);
                return ((MediaItem) item).getDisplayTitle();
            }

            @Override
            public void onPlayNext() {
                postPlayNext();
            }

            @Override
            public boolean hasCompleted() {
                // True when an item follows the current one: with 3 items, currentIndex 1 gives
                // true and currentIndex 2 gives false; playNext treats false as the end of the
                // list.
                return !ListUtil.isEmpty(items) && currentIndex + 1 < items.size();
            }

            @Override
            public boolean isInFullScreen() {
                return landActivity;
            }

        };
        this.context = context;
        if (networkReceiver == null) {
            networkReceiver = new NetworkReceiver(this);
            context.registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    /**
     * The single shared scroll listener is removed from the old list before being added to the new
     * one, so only one list moves the player.
     */
    public void setRelatedRecyclerView(RecyclerView recyclerView) {
        if (relatedRecyclerView != null) {
            relatedRecyclerView.removeOnScrollListener(getScrollListener());
        }
        relatedRecyclerView = recyclerView;
        addScrollListener();
    }

    private void addScrollListener() {
        if (relatedRecyclerView == null) return;
        relatedRecyclerView.addOnScrollListener(getScrollListener());
    }

    /**
     * The new bar must be non-null because its listener is added unconditionally.
     */
    public void setRelatedAppBar(AppBarLayout relatedAppBar) {
        if (this.relatedAppBar != null) {
            this.relatedAppBar.removeOnOffsetChangedListener(getAppBarChangedListener());
        }
        this.relatedAppBar = relatedAppBar;
        this.relatedAppBar.addOnOffsetChangedListener(getAppBarChangedListener());
    }

    /**
     * When set, playAt and scrollPlay do nothing unless its d() returns true.
     */
    public void setRelatedSwipeView(SwipeToLoadLayout swipeView) {
        this.relatedSwipeView = swipeView;
    }

    /**
     * The new pager must be non-null because the shared page listener is added unconditionally.
     */
    public void setRelatedViewPager(ViewPager viewPager) {
        if (relatedViewPager != null) {
            relatedViewPager.removeOnPageChangeListener(getViewPagerListener());
        }
        this.relatedViewPager = viewPager;
        relatedViewPager.addOnPageChangeListener(getViewPagerListener());
    }

    /**
     * Copies the entries, so later changes to the caller's list do not affect playback; current
     * playback and currentIndex are left untouched.
     */
    public void setData(Items items) {
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Returns null past the end; MediaItem entries pass through as they are, and other entries go
     * through dataConverter when one is set.
     */
    private Object getItem(int index) {
        if (index < items.size()) {
            Object item = items.get(index);
            if (dataConverter != null && !(item instanceof MediaItem)) {
                item = dataConverter.convert(item);
            }
            return item;
        }
        return null;
    }

    /**
     * Starts the item at pos over targetView. When updateCache is true, it also scrolls the list
     * so the target reaches the list's top. An invalid position, a null entry, a swipe view not
     * ready or an item already playing ends the call early.
     */
    public void playAt(final View targetView, int pos, boolean updateCache) {
        if (ListUtil.isEmpty(items)) return;
        if (pos >= items.size() || pos < 0) return;
        if (items.get(pos) == null) return;
        if (relatedSwipeView != null && !relatedSwipeView.d()) return;
        MediaItem item = (MediaItem) getItem(pos);
        // A tag equal to currentTag counts as already playing; if that item has no video id,
        // playback is stopped and a toast is shown instead.
        if (item == null || TextUtils.equals(item.getTag(), currentTag)) {
            if (item != null && TextUtils.isEmpty(item.getVid())) {
                stopMedia();
                ToastUtils.showShort("播放id不存在");
            }
            return;
        }
        final View view = targetView;
        if (flowScrollListener != null) {
            flowScrollListener.onItemSelected(pos);
        }
        // The previous player is stopped before the new one is set up; in portrait this also
        // resets currentIndex and currentTag.
        stopMedia();
        if (!NetworkUtil.isAvailable(context)) {
            ToastUtils.showShort("当前网络不佳");
            // Even when offline, the list still scrolls to the target if asked.
            if (updateCache) {
                // pos is the item scrolled to. When it is the last item, the
                // idle event from this scroll is skipped.
                if (pos == items.size() - 1) skipNextScroll = true;
                scrollToView(view);
            }
            return;
        }

        currentIndex = pos;
        currentTag = item.getTag();
        currentView = view;

        // The container is created with the thumbnail's current size.
        MarginLayoutParams p = new MarginLayoutParams(currentView.getWidth(), currentView.getHeight());
        createVideoView(p, item);
        FlowMediaUtils.getInstance().onPlayStart();

        // The player jumps onto the target without animation.
        updateTranslation(currentView, false);
        if (updateCache) {
            // The same last-item rule as in the offline branch applies here.
            if (currentIndex == items.size() - 1) skipNextScroll = true;
            scrollToView(currentView);
        }
        // Set only after positioning, so the applyTranslation call made by updateTranslation skips
        // the visibility check.
        mediaActive = true;
    }

    /**
     * Scrolls by the target's screen top minus the list's screen top. With the list at y 200 and
     * the target at y 650, it scrolls 450 px and brings the target to the list top; the resulting
     * onScrolled calls carry the player along.
     */
    private void scrollToView(View view) {
        if (relatedRecyclerView != null) {
            int[] parentXY = new int[2];
            int[] xy = new int[2];
            relatedRecyclerView.getLocationOnScreen(parentXY);
            view.getLocationOnScreen(xy);
            int offset = xy[1] - parentXY[1];
            relatedRecyclerView.smoothScrollBy(0, offset);
        }
    }

    /**
     * Reuses the container and controller when they exist. The layout params are applied only when
     * the container is first added, so later sizes change only through setTargetViewParams.
     */
    private void createVideoView(MarginLayoutParams p, MediaItem item) {
        if (mediaContainer == null) {
            mediaContainer = new FrameLayout(context);
            addView(mediaContainer, p);
        }
        mediaContainer.setVisibility(View.VISIBLE);
        if (mediaController == null) {
            mediaController = new FlowMediaController(TextureUtil.obtain(context), mediaContainer);
        }
        mediaController.setMediaCallBack(mediaCallBack);
        mediaController.setPlayData(item);
        mediaController.init();
        Log.e("VideoListAotuPlay", "createVideoView");
    }

    public FlowMediaController getMediaController() {
        return mediaController;
    }

    /**
     * In landscape this only pauses and keeps all state, leaving the teardown to restorePortrait.
     * In portrait it releases the controller, removes all children (the container) and resets the
     * playback fields.
     */
    public void stopMedia() {
        Log.e("VideoListAotuPlay", "stopMedia");
        if (VideoPlayUtils.isLandscape(Utils.getApp())) {
            if (mediaController != null) {
                mediaController.pause();
            }
            return;
        }
        if (mediaController != null) {
            mediaController.release();
        }
        FlowMediaUtils.getInstance().onPlayStop();
        removeAllViews();
        mediaContainer = null;
        mediaController = null;
        currentIndex = 0;
        currentTag = "";
        paused = false;
        mediaActive = false;
    }

    /**
     * Requires this view's layout params to be MarginLayoutParams.
     */
    private void pushMargin() {
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        int[] margin = new int[]{params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin};
        savedMargins.add(margin);
    }

    /**
     * With no list, a placeholder RecyclerView tagged "space" is pushed so each later pop still
     * has an entry. With a list, its scroll listener is detached so scrolls while in landscape do
     * not move the player.
     */
    public void pushRecyclerView() {
        if (relatedRecyclerView == null) {
            RecyclerView rv = new RecyclerView(context);
            rv.setTag("space");
            recyclerViews.add(rv);
            return;
        }
        relatedRecyclerView.removeOnScrollListener(getScrollListener());
        recyclerViews.add(relatedRecyclerView);
    }

    /**
     * Restores the most recently saved margins and drops them from the stack; an empty stack does
     * nothing.
     */
    private void popMargin() {
        if (ListUtil.isEmpty(savedMargins)) return;
        int[] margin = savedMargins.get(savedMargins.size() - 1);
        setMargin(margin[0], margin[1], margin[2], margin[3]);
        savedMargins.remove(savedMargins.size() - 1);
    }

    /**
     * Changing the top margin moves this layout, so the container's translation changes by the
     * opposite amount to stay in place. With an old top of 100 and a new top of 0, dot is 100 and
     * translationY grows by 100. topMargin is stored even when no container exists.
     */
    public void setMargin(int left, int top, int right, int bottom) {
        MarginLayoutParams p = (MarginLayoutParams) getLayoutParams();
        int dot = p.topMargin - top;
        p.setMargins(left, top, right, bottom);
        topMargin = top;
        setLayoutParams(p);
        if (mediaContainer == null) return;
        mediaContainer.setTranslationY(translationY += dot);
    }

    /**
     * A placeholder entry clears relatedRecyclerView. A real list gets the listener removed before
     * it is added again, so it is never attached twice.
     */
    private void popRecyclerView() {
        if (ListUtil.isEmpty(recyclerViews)) return;
        RecyclerView recyclerView = recyclerViews.get(recyclerViews.size() - 1);
        String tag = recyclerView.getTag() == null ? "" : recyclerView.getTag().toString();
        if (TextUtils.equals(tag, "space")) {
            relatedRecyclerView = null;
        } else {
            relatedRecyclerView = recyclerView;
            relatedRecyclerView.removeOnScrollListener(getScrollListener());
            relatedRecyclerView.addOnScrollListener(getScrollListener());
        }
        recyclerViews.remove(recyclerViews.size() - 1);
    }

    /**
     * Resizes the container to the target; this is needed after landscape, which set it to
     * MATCH_PARENT.
     */
    private void setTargetViewParams(View targetView) {
        if (targetView == null) return;
        if (mediaContainer == null) return;

        MarginLayoutParams params = (MarginLayoutParams) mediaContainer.getLayoutParams();
        params.width = targetView.getWidth();
        params.height = targetView.getHeight();
        mediaContainer.setLayoutParams(params);
    }

    /**
     * Pauses when the container lies fully above this layout or its top is past this layout's
     * height. With a height of 600 and translationY -650, -650 + 600 = -50 < 0, so it pauses.
     * Otherwise it resumes only while focused and the controller is not locked.
     */
    public void checkVisibility() {
        if (mediaContainer == null) return;

        int height = mediaContainer.getHeight();
        if (translationY + height < 0) {
            pauseMedia();
        } else if (translationY > getHeight()) {
            pauseMedia();
        } else if (focused) {
            if (mediaController != null && mediaController.locked) return;
            resumeMedia();
        }
    }

    /**
     * Takes effect only at the next checkVisibility; it does not resume playback by itself.
     */
    public void setFocus(boolean focus) {
        focused = focus;
    }

    /**
     * The paused flag makes repeated calls no-ops, and the state is saved before pausing so resume
     * knows whether the player was playing.
     */
    public void pauseMedia() {
        if (mediaController == null || paused) return;
        if (mediaController.locked) return;
        saveState();
        mediaController.pause();
        paused = true;
    }

    /**
     * Only undoes a pause made by pauseMedia; a player that was not playing before stays paused.
     */
    private void resumeMedia() {
        if (mediaController == null || !paused) return;
        if (mediaController.locked) return;
        if (savedState == FlowMediaController.MediaState.playing) {
            mediaController.resume();
        } else {
            mediaController.pause();
        }
        paused = false;
    }

    private void saveState() {
        savedState = mediaController.mediaState;
    }

    /**
     * Converts the target's screen position into offsets inside this layout; anim eases from the
     * current offsets over 200 ms instead of jumping.
     */
    public void updateTranslation(View targetView, boolean anim) {
        currentView = targetView;
        if (targetView == null) return;

        int newY = computeTop(targetView);
        int newX = computeLeft(targetView);

        if (anim) {
            animateTranslation(translationX, newX, translationY, newY);
        } else {
            translationX = newX;
            translationY = newY;
            applyTranslation();
        }
    }

    /**
     * Every move ends here, and while media is active each move also re-checks visibility.
     */
    private void applyTranslation() {
        if (mediaContainer == null) return;
        mediaContainer.setTranslationX(translationX);
        mediaContainer.setTranslationY(translationY);
        if (mediaActive) checkVisibility();
    }

    /**
     * Eases the container back to this layout's origin; enterLandscape uses it when the player
     * fills the screen.
     */
    public void resetTranslation() {
        animateTranslation(translationX, 0, translationY, 0);
    }

    /**
     * Two int animators run together, each updating one axis and applying it on every frame; the
     * start values should be the current offsets or the player jumps.
     */
    private void animateTranslation(int x1, int x2, int y1, int y2) {
        final ValueAnimator animator1 = ValueAnimator.ofInt(x1, x2);
        animator1.setDuration(200L);
        animator1.setInterpolator(new EasingInterpolator(Ease.SINE_OUT));
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                translationX = (int) animation.getAnimatedValue();
                applyTranslation();
            }
        });

        final ValueAnimator animator2 = ValueAnimator.ofInt(y1, y2);
        animator2.setDuration(200L);
        animator2.setInterpolator(new EasingInterpolator(Ease.SINE_OUT));
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                translationY = (int) animation.getAnimatedValue();
                applyTranslation();
            }
        });

        final AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(200L);
        animSet.playTogether(animator1, animator2);
        animSet.start();
    }

    /**
     * Screen y minus topMargin minus the content area's top. A target at y 500 with topMargin 100
     * and a content top of 72 gives 328.
     */
    private int computeTop(View targetView) {
        int world[] = new int[2];
        targetView.getLocationOnScreen(world);
        return world[1] - topMargin - getStateBarHeight();
    }

    /**
     * Uses the screen x as is, treating this layout's left edge as the screen's left edge.
     */
    private int computeLeft(View targetView) {
        int world[] = new int[2];
        targetView.getLocationOnScreen(world);
        return world[0];
    }

    //网络监听
    @Override
    public void onConnectivityChanged(boolean aBoolean) {
        if (skipFirstNetChange) {
            skipFirstNetChange = false;
            return;
        }
        if (mediaController != null) {
            // A landscape host gets the change as an EventBus event and the controller is not
            // told.
            if (landActivity) {
                EventBus.getDefault().post(new EventNetChanged());
                return;
            }
            mediaController.onNetChanged();
        }
    }

    public void setLandActivity(boolean landActivity) {
        this.landActivity = landActivity;
    }

    private AppBarLayout.OnOffsetChangedListener getAppBarChangedListener() {
        return appBarListener;
    }

    /**
     * The delta is positive while collapsing: going from -20 to -50 gives 30, which moves the
     * player up 30. lastAppBarOffset is updated even when autoScroll is off, so the next delta
     * does not include skipped movement.
     */
    private void onAppBarOffset(AppBarLayout appBarLayout, int verticalOffset) {
        appBarOffset = verticalOffset;
        if (autoScroll) {
            int offset = lastAppBarOffset - verticalOffset;
            boolean toEdge = -verticalOffset == appBarLayout.getTotalScrollRange() || verticalOffset == 0;
            onAppBarScroll(offset, toEdge);
        }
        lastAppBarOffset = verticalOffset;
    }

    @SuppressWarnings("unused")
    private void onAppBarScroll(int offset, boolean toEdge) {
        if (inFullScreen) return;
        shiftTranslation(0, offset);
        applyTranslation();
    }


    /**
     * Does nothing without a container, so offsets do not build up while nothing is shown;
     * updateTranslation later sets them absolutely.
     */
    private void shiftTranslation(int dx, int dy) {
        if (mediaContainer == null) return;
        translationX -= dx;
        translationY -= dy;
    }

    /**
     * Created lazily once, so every add and remove call refers to the same object.
     */
    private VideoOnScrollListener getScrollListener() {
        if (scrollListener == null) {
            scrollListener = new VideoOnScrollListener();
        }
        return scrollListener;
    }

    /**
     * Runs after a list scroll settles. It returns early without a list, in landscape, with the
     * app bar between its ends, while blocked, with no items or with a swipe view that is not
     * ready.
     */
    public void scrollPlay() {
        Log.e("VideoListAotuPlay","scrollPlay");
        if (relatedRecyclerView == null) return;
        if (VideoPlayUtils.isLandscape(Utils.getApp())) return;
        if (appBarOffset != 0 && -appBarOffset != relatedAppBar.getTotalScrollRange()) return;
        if (scrollPlayBlocked) return;

        if (items == null || items.isEmpty()) return;
        if (relatedSwipeView != null && !relatedSwipeView.d()) return;

        final LinearLayoutManager linearMan = (LinearLayoutManager) relatedRecyclerView.getLayoutManager();
        int firstVisible = linearMan.findFirstVisibleItemPosition();
        int firstCompletelyVisible = linearMan.findFirstCompletelyVisibleItemPosition();
        // The first visible item must be a MediaItem. The candidate is the first completely
        // visible position or, when there is none, the one after the first visible; firstVisible 3
        // with nothing completely visible gives 4.
        if (firstCompletelyVisible < 0 && firstVisible < 0) return;
        Object text = getItem(firstVisible);
        if (!(text instanceof MediaItem)) return;
        int pos = firstCompletelyVisible < 0 ? firstVisible + 1 : firstCompletelyVisible;

        //向后跳过没有 tag 的条目
        while (0 <= pos && pos < items.size()
                && (!(getItem(pos) instanceof MediaItem) || TextUtils.isEmpty(((MediaItem) getItem(pos)).getTag()))) {
            // The skip is bounded by both the adapter count and the item count, so it stops at the
            // last position.
            if (pos + 1 >= relatedRecyclerView.getLayoutManager().getItemCount()) break;
            if (pos + 1 >= items.size()) break;
            pos++;
        }

        // The item may not be laid out, in which case nothing happens.
        final View itemView = relatedRecyclerView.getLayoutManager().findViewByPosition(pos);
        if (itemView == null) return;
        final View video = itemView.findViewById(R.id.img_video);
        if (video == null) return;
        final Rect rect = new Rect();
        // getLocalVisibleRect fills the visible part in the view's own coordinates; with a height
        // of 400 and 300 px visible, rect.bottom is 300 < 400 and playback stops.
        video.getLocalVisibleRect(rect);
        int height = video.getHeight();
        FlowScrollListener flowScrollListener = this.flowScrollListener;
        if (flowScrollListener != null) {
            flowScrollListener.onItemSelected(pos);
        }
        if (rect.bottom < height) {
            stopMedia();
            return;
        }
        // A different item stops the current one; the same item keeps playing, and the playAt call
        // below then returns early.
        if (!TextUtils.equals(((MediaItem) getItem(pos)).getTag(), currentTag)) {
            stopMedia();
        }
        // A hidden list or a network other than Wi-Fi ends the call after any stop above, so
        // nothing new starts.
        if (!relatedRecyclerView.isShown()) {
            return;
        }
        if (!NetworkUtil.isWifi(Utils.getApp())) {
            return;
        }
        if (NetworkUtil.isWifi(Utils.getApp())) {
            // The auto_play preference defaults to true when it has not been set.
            boolean autoPlay = Prefs.getInstance(Utils.getApp()).getBoolean("auto_play", true);
            if (!autoPlay) {
                return;
            }
        }
        // 播放完整可见的视频
        playAt(video, pos, false);
    }

    private ViewPager.OnPageChangeListener getViewPagerListener() {
        return pageListener;
    }


    /**
     * Deferred to the next message loop pass, after the controller callback has finished.
     */
    private void postPlayNext() {
        post(this::playNext);
    }

    /**
     * Follows one of three paths: end of list, a landscape swap inside the running controller, or
     * a portrait stop followed by playback at the next thumbnail with a scroll.
     */
    private void playNext() {
        int pos = currentIndex + 1;
        // With no following item, the player is stopped, or forced out of fullscreen in landscape,
        // and the completion event is posted.
        if (!mediaCallBack.hasCompleted()) {
            if (mediaController != null) {
                if (VideoPlayUtils.isLandscape(Utils.getApp())) {
                    resumePending = true;
                    mediaController.exitFullScreen();
                } else {
                    stopMedia();
                }
            }
            EventBus.getDefault().post(new EventPlayCompleted(pos));
            return;
        }

        // In landscape the existing controller is fed the next item, so fullscreen stays up; the
        // list jumps to that position so restorePortrait later finds its thumbnail.
        if (VideoPlayUtils.isLandscape(Utils.getApp())) {
            MediaItem item = (MediaItem) getItem(pos);
            if (item != null && !TextUtils.equals(item.getTag(), currentTag)) {
                currentIndex = pos;
                currentTag = item.getTag();
                if (flowScrollListener != null) {
                    flowScrollListener.onItemSelected(currentIndex);
                }
                if (mediaController != null) {
                    Log.e("VideoListAotuPlay","setPlayData");
                    mediaController.setPlayData(item);
                    mediaController.play();
                }
                if (relatedRecyclerView != null) {
                    final LinearLayoutManager linearMan = (LinearLayoutManager) relatedRecyclerView.getLayoutManager();
                    linearMan.scrollToPositionWithOffset(currentIndex, 0);
                }
            }
            EventBus.getDefault().post(new EventPlayNextLandOrientation(pos));
            return;
        }
        // pos was computed before stopMedia reset currentIndex. If the next item's view is not
        // laid out, only the event is posted.
        stopMedia();
        EventBus.getDefault().post(new EventPlayNext(pos));
        if (relatedRecyclerView == null) return;
        final View itemView = relatedRecyclerView.getLayoutManager().findViewByPosition(pos);
        if (itemView == null) return;
        final View imageView = itemView.findViewById(R.id.img_video);
        if (imageView == null) return;
        playAt(imageView, pos, true);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every configuration change ends in one of these branches, chosen by the app's current
        // orientation.
        if (VideoPlayUtils.isLandscape(Utils.getApp())) { // landscape
            enterLandscape();
        } else { // portrait
            postRestorePortrait();
        }
    }

    /**
     * Acts only while a player exists. It saves the list and margins on the stacks, clears the
     * margins, fills the screen and moves the container to the origin.
     */
    private void enterLandscape() {
        if (mediaContainer == null) return;
        savedPosition = currentIndex;
        setBackgroundColor(ColorUtil.getColor(context, R.color.colorBlack));
        pushRecyclerView();
        pushMargin();
        setMargin(0, 0, 0, 0);
        MarginLayoutParams params = (MarginLayoutParams) mediaContainer.getLayoutParams();
        params.width = MarginLayoutParams.MATCH_PARENT;
        params.height = MarginLayoutParams.MATCH_PARENT;
        mediaContainer.setLayoutParams(params);
        resetTranslation();
        TextureUtil.onLandscape(context);
        EventBus.getDefault().post(new EventScreen(Configuration.ORIENTATION_LANDSCAPE));
    }

    /**
     * Returns the R.id.img_video view of the laid-out item at position, or null at any missing
     * step.
     */
    private View findVideoView(int position) {
        if (relatedRecyclerView == null) return null;
        View itemView = relatedRecyclerView.getLayoutManager().findViewByPosition(position);
        if (itemView == null) return null;
        View imageView = itemView.findViewById(R.id.img_video);
        if (imageView == null) return null;
        return imageView;
    }

    private void postRestorePortrait() {
        // The portrait restore runs 50 ms later instead of inside the configuration callback.
        postDelayed(this::restorePortrait, 50);
    }

    /**
     * Reverses enterLandscape. It re-finds the thumbnail at currentIndex because landscape
     * playNext may have moved the list, then resizes and places the container. A pending stop runs
     * last, now that stopMedia can tear down in portrait.
     */
    private void restorePortrait() {
        if (mediaContainer == null) return;
        setBackgroundColor(ColorUtil.getColor(context, R.color.trans));
        popMargin();
        popRecyclerView();
        View sure = findVideoView(currentIndex);
        if (sure != null) currentView = sure;
        setTargetViewParams(currentView);
        updateTranslation(currentView, false);
        inFullScreen = false;
        if (resumePending) {
            resumePending = false;
            stopMedia();
        }
        TextureUtil.onPortrait(context);
        EventBus.getDefault().post(new EventScreen(Configuration.ORIENTATION_PORTRAIT));
    }

    /**
     * Assigned once in the constructor and handed to the controller in each createVideoView.
     */
    FlowMediaCallBack mediaCallBack;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again only after a detach, re-arming the skip of the first callback.
        if (networkReceiver == null) {
            skipFirstNetChange = true;
            networkReceiver = new NetworkReceiver(this);
            context.registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters and nulls the receiver so a later attach can register a fresh one.
        if (networkReceiver != null) {
            context.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    public void setFlowMediaFullExitListener(FlowMediaFullExitListener listener) {
        fullExitListener = listener;
    }

    public void setFlowScrollListener(FlowScrollListener container) {
        flowScrollListener = container;
    }

    /**
     * Returns the content area's top in window coordinates, or 0 when the context is null or no
     * content view is found.
     */
    private int getStateBarHeight() {
        int[] y = new int[2];
        if (context != null) {
            View rootView = VideoPlayUtils.getActivity(context).getWindow().findViewById(Window.ID_ANDROID_CONTENT);
            if (!StrUtil.isEmpty(rootView)) {
                rootView.getLocationInWindow(y);
            }
        }
        return y[1];
    }

}
