/*
 * Builds the emoji picker. The shared DisplayRules list is cut into pages of 24, and each page is
 * an 8-column GridView inside a ViewPager, with one dot RadioButton per page and a two-button
 * RadioGroup that jumps between the NBA pages (0–1) and the QQ pages (2 onward). A tap on a cell
 * goes to the OnOperationListener as selectedBackSpace for delete cells and as selectedEmoji for
 * all others. The send button posts a ChatPagerSendButtonEvent on EventBus. Pages are built in
 * initWidget, which needs the Activity cached in inflaterView and the emojis loaded in initData.
 */
package com.tencent.nbagametime.ui.tab.game.detail.emoji;

import android.app.Activity;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.tab.game.detail.emoji.bean.ChatPagerSendButtonEvent;
import com.tencent.nbagametime.ui.tab.game.detail.emoji.bean.Emojicon;
import com.tencent.nbagametime.utils.AndroidThrottleFirst;
import com.tencent.nbagametime.utils.DensityUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.kymjs.kjframe.ui.SupportFragment;

/**
 * 负责操作表情的Fragment,选择后回调给{@link OnOperationListener}
 */

public class EmojiPageFragment extends SupportFragment {

    // ViewPager(就是有多页的Grid列表)
    private ViewPager viewPager;

    // 页面控制圆点的位置
    private LinearLayout pointContainer;

    // 页面控制器
    private RadioGroup controlGroup;

    // 每页面显示表情的列表
    private GridView pages[];

    // 所有表情的列表
    private List<Emojicon> emojis;

    // 页面控制器列表
    private RadioButton[] radioButtons;

    // 发送按钮
    private Button sendButton;

    // 缓存父类Activity
    private Activity activity;

    // 功能回调
    private OnOperationListener listener;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Cached here because createPage and addPageIndicator build views from it later in
        // initWidget.
        this.activity = this.getActivity();
        View contentView = inflater.inflate(R.layout.chat_frag_face, null);

        // 为发送按钮设置点击事件
        this.sendButton = (Button) contentView.findViewById(R.id.bt_face_send);
        // Clicks pass through AndroidThrottleFirst with an 800 ms window before posting; the click
        // payload is ignored and a fresh ChatPagerSendButtonEvent is posted each time.
        RxView.clicks(this.sendButton)
                .lift(new AndroidThrottleFirst(800L, TimeUnit.MILLISECONDS))
                .subscribe(event -> postSendEvent(event));
        return contentView;
    }

    private static void postSendEvent(Object event) {
        EventBus.getDefault().post(new ChatPagerSendButtonEvent());
    }

    @Override
    protected void initData() {
        // Must run before initWidget, because createPages reads emojis.size() and would throw on a
        // null list.
        super.initData();

        // 初始化表情列表
        emojis = DisplayRules.getEmojis();
    }

    @Override
    protected void initWidget(View rootView) {
        super.initWidget(rootView);
        initViews(rootView);
        bindListeners();
    }

    /**
     * 初始化组件变量
     */
    private void initViews(View rootView) {
        this.controlGroup = (RadioGroup) rootView
                .findViewById(R.id.rg_emoji_control);
        this.viewPager = (ViewPager) rootView.findViewById(R.id.frag_pager_face);
        this.pointContainer = (LinearLayout) rootView.findViewById(R.id.frag_point);
        // 创建每页的Grid显示，并保存在数组中
        createPages();
        // The adapter holds the same pages array, so the pager reuses the grids built here instead
        // of recreating them.
        FacePagerAdapter pagerAdapter = new FacePagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * 绑定相关监听器
     */
    private void bindListeners() {
        this.controlGroup.setOnCheckedChangeListener((radioGroup, id) -> onControlChecked(radioGroup, id));
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Detached so the setChecked calls below do not fire onControlChecked; otherwise
                // swiping to page 1 would check rb_nba_emoji and snap the pager back to page 0.
                controlGroup.setOnCheckedChangeListener(null);
                // Pages 0 and 1 hold the NBA section and pages from 2 on hold the QQ section,
                // matching the DisplayRules ordinals. Child 0 of controlGroup is treated as the
                // NBA button and child 1 as the QQ button.
                if (i <= 1) {
                    RadioButton radioButton = ((RadioButton) controlGroup.getChildAt(0));
                    radioButton.setChecked(true);
                } else {
                    RadioButton radioButton = ((RadioButton) controlGroup.getChildAt(1));
                    radioButton.setChecked(true);
                }
                controlGroup.setOnCheckedChangeListener((radioGroup, id) -> onControlChecked(radioGroup, id));
                // Checks the dot for the selected page; i is a pager index and radioButtons has
                // one entry per page, so i stays in range.
                radioButtons[i].setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 切换nbaemoji,qqEmoji处理方法
     *
     * 参数对应的哪个组件，请查看 R.layout.chat_frag_face.xml 布局
     *
     * @param radioGroup
     * @param checkedId
     */
    private void onControlChecked(RadioGroup radioGroup, int checkedId) {
        // Jumps to the first page of each section, 0 for NBA and 2 for QQ; any other id is
        // ignored.
        switch (checkedId) {
            case R.id.rb_nba_emoji:
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.rb_qq_emoji:
                viewPager.setCurrentItem(2, true);
                break;
        }

    }

    /**
     * 创建所有页面对象并填充
     */
    private void createPages() {
        // 设置页数，每页24个表情
        int emojiSize = emojis.size();
        // Ceiling division: 120 emojis give 5 pages, 121 would give 6 with one cell on the last
        // page, and an empty list gives none.
        int remain = emojiSize % 24;
        int pageNumber = emojiSize / 24 + (remain == 0 ? 0 : 1);
        pages = new GridView[pageNumber];
        // One dot per page; the indices of pages and radioButtons match the pager positions.
        radioButtons = new RadioButton[pageNumber];
        // 填充每页要显示的数据
        for (int i = 0; i < pageNumber; i++) {
            createPage(emojiSize, i);
            // 添加页面指示圆点
            addPageIndicator(i);
        }
    }

    /**
     * 创建单个页面对象并填充
     */
    private void createPage(int emojiSize, int position) {
        // The slice is [position*24, min(position*24+24, size)); with 120 emojis, position 4 gives
        // 96 to 120.
        int startIndex = position * 24;
        int endIndex = startIndex + 24;
        if (endIndex > emojiSize) {
            endIndex = emojiSize;
        }
        // subList is a view of the shared list, not a copy, so each page's cell index maps
        // straight into its slice.
        final List<Emojicon> subEmojis = emojis.subList(startIndex, endIndex);
        // 生成一页并填充进数组
        GridView grid = new GridView(activity);
        styleGrid(grid);
        EmojiAdapter adapter = new EmojiAdapter(grid, subEmojis);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, itemPosition, id) -> onEmojiItemClick(subEmojis, parent, view, itemPosition, id));
        pages[position] = grid;
    }


    /**
     * 表情被点击时执行
     */
    final void onEmojiItemClick(final List subEmojis, AdapterView<?> parent, View view, int position, long id) {
        handleEmojiClick(subEmojis, position);
    }

    /**
     * 设置GridView的样式
     */
    private void styleGrid(GridView grid) {
        // 获取间距样式
        int hSpacing = DensityUtil.dp2px(getContext(), 14);
        int vSpacing = DensityUtil.dp2px(getContext(), 20);
        // 8 columns by 3 rows holds the 24 cells of one page.
        grid.setNumColumns(8);
        grid.setHorizontalSpacing(hSpacing);
        grid.setVerticalSpacing(vSpacing);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setCacheColorHint(0);
        grid.setPadding(0, 0, 0, 0);
        grid.setBackgroundResource(android.R.color.transparent);
        grid.setSelector(android.R.color.transparent);
        grid.setVerticalScrollBarEnabled(false);
        grid.setGravity(Gravity.CENTER);
        grid.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 添加页面切换效果(小圆点)
     */
    private void addPageIndicator(int position) {
        int dotSize = DensityUtil.dp2px(activity, 6);
        int dotSpacing = DensityUtil.dp2px(activity, 8);

        // 创建小圆点
        RadioButton tab = new RadioButton(activity);
        tab.setBackgroundResource(R.drawable.selector_bg_tip);
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(dotSize,
                dotSize);
        lp.leftMargin = dotSpacing;

        // 添加到视图和数组
        pointContainer.addView(tab, lp);
        // 第一个选中
        if (position == 0) {
            // Page 0 is shown first, so its dot starts checked.
            tab.setChecked(true);
        }
        radioButtons[position] = tab;
    }

    /**
     * 处理表情的点击逻辑
     */
    private void handleEmojiClick(final List<Emojicon> subEmojis, int position) {
        if (null != this.listener) {
            // position is the cell index within the page: on page 2, position 23 is BACK3 and goes
            // to selectedBackSpace.
            Emojicon emojicon = subEmojis.get(position);
            if (DisplayRules.isDeleteButton(emojicon)) {
                this.listener.selectedBackSpace(emojicon);
            } else {
                this.listener.selectedEmoji(emojicon);
            }
        }
    }

    /**
     * 回调监听(emoji的删除和添加事件)
     */
    public void setOnOperationListener(OnOperationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 页面显示数据的适配器类
     */
    public class FacePagerAdapter extends PagerAdapter {

        /**
         * This is the same array the fragment built; the adapter never creates views itself.
         */
        private final GridView[] pages;

        /**
         * 构造
         *
         * @param pages 所有要显示的Grid
         */
        public FacePagerAdapter(GridView[] pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the grid itself as the page key, so identity comparison is
            // enough.
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(View view, int position, Object object) {
            ((ViewPager) view).removeView(pages[position]);
        }

        /**
         * Adds the prebuilt grid for the position and returns it as its key. destroyItem only
         * removes the grid from the pager, so it stays in the array and is re-added unchanged when
         * the user swipes back.
         */
        @Override
        public Object instantiateItem(View view, int position) {
            ((ViewPager) view).addView(pages[position]);
            return pages[position];
        }
    }

}
