/*
 * Stacks pages from a PagerAdapter in a vertical LinearLayout inside a ScrollView, snaps to page
 * tops when a touch ends, and keeps flings within the current page by putting its own OverScroller
 * in place of ScrollView's. Pages are added one at a time, always at the next free index:
 * setAdapter adds page 0, and each scrollToPage adds up to LNManager.getPagerPreInitBuffer() pages
 * after the new one. On every scroll change, each child's alpha is set from how much of it is on
 * screen, and the listener gets page progress and the raw offset.
 */
package com.tencent.qqlive.qadcore.canvasad.legonative.widget.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.ScrollView;

import com.tencent.qqlive.qadcore.canvasad.legonative.LNManager;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Utils;

public class VerticalPageScrollView extends ScrollView implements PageScrollView{

    private static final String TAG = VerticalPageScrollView.class.getSimpleName();
    /**
     * Duration in milliseconds that MyScroller forces on every four-argument startScroll, so page
     * snaps started through smoothScrollTo take this long.
     */
    private static final int PAGE_SCROLL_TIME = 1000;

    private PagerAdapter adapter;
    /**
     * Index of the page the view last snapped to; it changes only in scrollToPage, after the
     * target child is found.
     */
    private int currentPage;
    private LinearLayout contentLayout;
    private OnPageChangeListener listener;

    /**
     * lastX and lastY hold the raw screen position of the last ACTION_DOWN, so MOVE and UP measure
     * total drag distance from that point.
     */
    int lastX = -1;
    int lastY = -1;
    int scrollY = 0;

    public VerticalPageScrollView(Context context){
        super(context);
        setSmoothScrollingEnabled(false);
        setVerticalScrollBarEnabled(false);
        // Runs in the constructor so that every later scroll and fling goes through MyScroller.
        injectScroller();
        initView();
    }

    private void injectScroller(){
        OverScroller scroller = new MyScroller(getContext(), this);
        // Sets ScrollView's private mScroller field by reflection, so that ScrollView's own fling
        // and smooth-scroll code calls MyScroller instead of its default scroller.
        Utils.setFieldValue(this, "mScroller", scroller);
    }

    private void initView(){
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        contentLayout = new LinearLayout(getContext());
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        addView(contentLayout);
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
    }

    /**
     * Scroller with a fixed scroll duration that keeps flings inside the current page
     */
    class MyScroller extends OverScroller {
        /**
         * The same instance as the enclosing view, because injectScroller passes this.
         */
        VerticalPageScrollView pageScrollView;

        MyScroller(Context context, VerticalPageScrollView pageScrollView) {
            super(context);
            this.pageScrollView = pageScrollView;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Drops the duration the caller chose and always uses PAGE_SCROLL_TIME.
            super.startScroll(startX, startY, dx, dy, PAGE_SCROLL_TIME);
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
            // Limits the fling to the current page: with the page at y=2000, height 3000 and
            // viewport 1000, the fling range is 2000..4000 with no overscroll.
            View view = pageScrollView.contentLayout.getChildAt(pageScrollView.currentPage);
            if(view != null) {
                int newMinY = (int)view.getY();
                int newMaxY = (int)(view.getY() + view.getHeight() - VerticalPageScrollView.this.getHeight());
                Log.d(TAG, "fling - newMinY:" + newMinY + " newMaxY:" + newMaxY + " overX:" + overX + " overY:" + overY);

                super.fling(startX, startY, velocityX, velocityY, minX, maxX, newMinY, newMaxY, 0, 0);
            }
            else{
                // If no child exists at currentPage, the fling keeps ScrollView's own bounds.
                super.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
            }
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        // initPage(0) adds a view only while contentLayout is empty, so the old views are removed
        // first.
        contentLayout.removeAllViews();
        initPage(0);
        // Besides scrolling to the top, this also pre-adds the pages after page 0.
        scrollToPage(0);
    }

    @Override
    public void setOnPageChangeListenr(OnPageChangeListener listenr) {
        this.listener = listenr;
    }

    @Override
    public void setCurrentPage(int page){
        scrollToPage(page);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        for(int i=0;i<contentLayout.getChildCount();i++){
            View child = contentLayout.getChildAt(i);
            float childY = child.getY();
            int childHeight = child.getHeight();

            // Visibility is measured against the device height, not this view's height.
            float percent = computeShow(t, Utils.deviceHeight(), (int)childY, childHeight);
            // Squaring makes pages fade faster than they leave the screen: a page that is 50%
            // visible gets alpha 0.25.
            child.setAlpha(percent * percent);
            Log.d(TAG, "onScrollChanged - view:"+i+ " setAlpha:" + percent);

            //scroll page change
            if(listener != null && i == currentPage){
                // The last argument is the current page's top relative to the scroll position; it
                // turns negative once the page is scrolled past the top.
                listener.onPageScrolled(i, percent, (int)(childY - t));
            }

        }
        if(listener != null) {
            listener.onPageScrolling(t);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Raw coordinates don't shift as the content scrolls under the finger.
        int x = (int)e.getRawX();
        int y = (int)e.getRawY();

        switch (e.getAction()){
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                updateScrollY();
                break;
            case MotionEvent.ACTION_MOVE:
                // These are absolute distances from the down point, not per-move steps.
                float deltaX = Math.abs(x - lastX);
                float deltaY = Math.abs(y - lastY);
                if(listener != null){
                    // A tie counts as a vertical move.
                    if(Math.abs(deltaX) > Math.abs(deltaY)){
                        listener.onPageTouchMove(false, deltaX);
                    }else{
                        listener.onPageTouchMove(true, deltaY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Example: down at y=500, up at y=650 gives +150, over 100, so the view goes to
                // the previous page only if the viewport top is above the current page's top
                // (posInPage -1).
                int posInPage = posInPage(currentPage);
                if(y - lastY > 100){// scroll up
                    if(posInPage == -1) {//scroll to previous page
                        scrollToPage(currentPage - 1);
                    }
                }
                else if(y - lastY <= -100){//scroll down
                    if(posInPage == 1){//scroll to next page
                        scrollToPage(currentPage + 1);
                    }
                }
                else{
                    // A short drag that leaves the viewport outside the current page's range snaps
                    // back to that page's top.
                    if(posInPage != 0){
                        scrollToPage(currentPage);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:

                // A cancelled gesture always snaps to the current page's top.
                scrollToPage(currentPage);
                break;
        }
        // The event still reaches ScrollView, so normal dragging and flinging go on alongside the
        // snapping above.
        return super.dispatchTouchEvent(e);
    }

    /**
     * ret : 0 -- visible
     *      -1 -- pre direction invisible
     *      1 -- post direction invisible
     *      -2 -- child layout not handled yet
     */
    private int posInPage(int currentPage) {
        // Example: page at y=2000, height 3000, viewport 1000. A scroll of 1500 gives -1, 2000 to
        // 4000 gives 0, and 4500 gives 1.
        int top = getScrollY();
        View view = contentLayout.getChildAt(currentPage);
        if(view == null){
            return -2;
        }

        int scrollY = (int)view.getY();
        if(top < scrollY){
            return -1;
        }
        else if(top - scrollY > view.getHeight() - getHeight()){
            return 1;
        }
        return 0;
    }

    //scroll to specified page, then init the following page views
    private void scrollToPage(int newPage) {
        // Nothing is scrolled, and currentPage and the listener are left alone; an index past the
        // added children is rejected the same way just below.
        if (adapter == null || newPage < 0) {
            Log.w(TAG, "scroll to page - " + newPage + " failed: adapter - " + adapter);
            return;
        }

        View newView = contentLayout.getChildAt(newPage);
        if(newView == null){
            Log.w(TAG, "scroll to page - " + newPage + " failed: get child view return null");
            return;
        }

        // The scroll is posted, so currentPage and onPageSelected are updated before the animation
        // starts.
        scrollToY((int)newView.getY());
        currentPage = newPage;

        if(listener != null){
            listener.onPageSelected(newPage);
        }

        // initPage only accepts the index equal to the child count. With a buffer of 2, page 0 and
        // one child, pages 1 and 2 are added in turn; if page 1's view is null, page 2 is refused
        // too.
        int pageCount = LNManager.getPagerPreInitBuffer();
        for(int i=1; i<=pageCount; i++){
            initPage(newPage + i);
        }
    }

    /**
     * Only support next page init
     */
    private void initPage(int page) {
        // Keeps child index equal to page index by only appending the page right after the last
        // one.
        if(contentLayout.getChildCount() != page){
            Log.w(TAG, "init page failed: can only init next page");
            return;
        }

        if(adapter == null){
            Log.w(TAG, "init page failed: adapte is null");
            return;
        }

        View view = adapter.getPageView(page);
        if(view != null){
            contentLayout.addView(view);
        }
        else{
            Log.w(TAG, "init page failed: get page view return null");
        }

    }

    private void scrollToY(final int y){

        // Deferred to the view's message queue instead of scrolling at once.
        post(new Runnable() {
            @Override
            public void run() {
                VerticalPageScrollView.this.smoothScrollTo(0, y);
            }
        });
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    private void updateScrollY(){
        scrollY = getScrollY();
    }

    private float computeShow(int tScroll, int screenHeight,int y,int heightOfView){
        //真实的显示头部距离
        int realHeight = -y+tScroll;
        // realHeight is how far the scroll top lies below the view's top; the view counts as
        // hidden when that exceeds its height either way.
        if(realHeight > heightOfView){
            return 0;
        }
        if(realHeight < -heightOfView){
            return 0;
        }
        //正向滚动，翻页
        if(realHeight >= 0){
            int viewTop = heightOfView - realHeight;
            if(viewTop >= screenHeight){
                return 1;
            }
            // Example: height 3000, screen 2000, realHeight 2000 leaves 1000 visible, giving 0.5.
            return viewTop/(float)screenHeight;
        }
        //反向滚动页面效果
        int realTop = screenHeight - (0-realHeight);
        if(realTop <= 0){
            return 0;
        }
        // Example: view top 500 below the scroll top with screen 2000 gives 1500/2000 = 0.75; a
        // view starting a full screen or more below gives 0.
        return realTop/(float)screenHeight;
    }
}
