/*
 * Abstract fragment that draws ranking data as a vertical stack of views inside a scroll
 * container. It inflates or reuses one child per item, where a header item becomes a title row and
 * a model item becomes a fixed-header table. Child views are matched to items purely by position,
 * and rankItems keeps the last list shown so that equal lists are skipped and header views can be
 * found again. A FlowLayout switches between the loading, content, error and hidden-loading
 * states. A sticky tag is set on header views while the fragment is visible and cleared when it is
 * hidden.
 */
package com.tencent.nbagametime.ui.data.ranktab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseFragment;
import com.tencent.nbagametime.model.DataRankHeader;
import com.tencent.nbagametime.model.DataRankModel;
import com.tencent.nbagametime.ui.data.DataFragment;
import com.tencent.nbagametime.ui.data.ranktab.uniontab.DRUnionPresenter;
import com.tencent.nbagametime.ui.data.ranktab.uniontab.DRUnionView;
import com.tencent.nbagametime.ui.match.adapter.MDRankTableAdapter;
import com.tencent.nbagametime.ui.widget.HScrollView;
import com.tencent.nbagametime.ui.widget.ScrollManager;
import com.tencent.nbagametime.ui.widget.tableFixHeaders.DataTableFixHeaders;

import me.drakeet.multitype.Items;

public abstract class BaseDRFragment extends BaseFragment implements DRUnionView {

    /**
     * The tag set on header views while the fragment is visible; onFragmentInvisible sets it back
     * to null.
     */
    private final String stickyTag = "sticky-nonconstant-hastransparancy";
    /**
     * Copy of the last list passed to showItems. Index i here lines up with child i of mContainer,
     * and the visibility callbacks rely on that.
     */
    private Items rankItems = new Items();
    /**
     * Key passed to every table adapter this fragment creates; setTabKey must be called before
     * showItems for a new value to reach those adapters.
     */
    private String tabKey = "team_tab_division";

    @BindView(R.id.flowLayout)
    protected FlowLayout mFlowLayout;

    @BindView(R.id.scroll_container)
    LinearLayout mContainer;

    @Override
    protected AbsPresenter createPresenter() {
        return reportPageView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFlowLayout.setChildInSwipingListener(BaseDRFragment::isSwipeDisabled);
        // The content counts as empty exactly when no items have been kept yet, the same test as
        // isPresenterRequired.
        mFlowLayout.setContentEmptyListener(() -> BaseDRFragment.this.isContentEmpty());
    }

    private boolean isContentEmpty() {
        return isPresenterRequired();
    }

    private static boolean isSwipeDisabled() {
        return false;
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Turns off flinging on the pager of the grandparent DataFragment while this fragment is
        // visible. The cast assumes the grandparent is a DataFragment.
        if (getParentFragment() != null && getParentFragment().getParentFragment() != null)
            ((DataFragment) getParentFragment().getParentFragment()).mViewPager.setCanFling(false);
        // Tags the header views again, because onFragmentInvisible cleared them. If views were
        // never built, getChildAt returns null and the view is skipped.
        if (!ListUtil.isEmpty(rankItems)) {
            for (int i = 0; i < rankItems.size(); i++) {
                if (rankItems.get(i) instanceof DataRankHeader) {
                    View childView = mContainer.getChildAt(i);
                    if (childView != null) {
                        childView.setTag(stickyTag);
                    }
                }
            }
        }
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        if (!ListUtil.isEmpty(rankItems)) {
            for (int i = 0; i < rankItems.size(); i++) {
                if (rankItems.get(i) instanceof DataRankHeader) {
                    View childView = mContainer.getChildAt(i);
                    if (childView != null) {
                        childView.setTag(null);
                    }
                }
            }
        }
    }

    protected DRUnionPresenter reportPageView() {
        return new DRUnionPresenter();
    }

    @Override
    public void showLoading() {
        // When content is already on screen a reload does not swap it for the loading state; the
        // spinner only appears on the first load.
        if (rankItems != null && !rankItems.isEmpty()) {
            return;
        }
        mFlowLayout.setMode(FlowLayout.MODE_LOADING);
    }

    @Override
    public void hideLoading() {
        mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING);
    }

    @Override
    public void showError() {
        mFlowLayout.setMode(FlowLayout.MODE_ERROR);
    }

    @Override
    public boolean isPresenterRequired() {
        return ListUtil.isEmpty(rankItems);
    }

    @Override
    public void showItems(Items items) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        // An equal list leaves the views untouched. The content mode is still set before this
        // check, so the loading state is cleared either way.
        if (items.equals(rankItems)) {
            return;
        }
        rankItems.clear();
        rankItems.addAll(items);
        // Drops the trailing children when the new list is shorter. With 6 children and 4 items,
        // views 4 and 5 are removed and views 0 to 3 are reused.
        if (mContainer.getChildCount() > items.size()) {
            mContainer.removeViews(items.size(), mContainer.getChildCount() - items.size());
        }
        // A fresh ScrollManager is made on each rebuild. The grandparent's pager is registered
        // with it, and so is each newly inflated scroll view or table.
        ScrollManager manager = new ScrollManager();
        manager.register(((DataFragment) (getParentFragment().getParentFragment())).mViewPager);
        for (int i = 0; i < items.size(); i++) {
            Object object = items.get(i);
            if (object instanceof DataRankHeader) {
                // A child already at this position is reused and only its texts are updated. A new
                // view is inflated only when the container has no child at i yet.
                View view = mContainer.getChildAt(i);
                if (view == null) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_rank_header, null);
                    view.setTag(stickyTag);
                    TextView titleView = view.findViewById(R.id.tv_name);
                    DataRankHeader rankHeader = (DataRankHeader) object;
                    titleView.setText(rankHeader.title);
                    LinearLayout content = view.findViewById(R.id.line_scroll_container);
                    // The first entry of head is skipped, and the cells are filled from head[1]
                    // onward. With 5 head entries and 8 cell TextViews, min is 4, so cells 0 to 3
                    // get head[1] to head[4] and the rest keep their earlier state.
                    int min = Math.min(content.getChildCount(), rankHeader.head.size() - 1);
                    for (int j = 0; j < min; j++) {
                        TextView contentItem = (TextView) content.getChildAt(j);
                        contentItem.setVisibility(View.VISIBLE);
                        contentItem.setText(rankHeader.head.get(j + 1));
                    }
                    HScrollView scrollView = view.findViewById(R.id.data_scroll_view);
                    scrollView.setTag(i);
                    manager.register(scrollView);
                    mContainer.addView(view);
                } else {
                    TextView titleView = view.findViewById(R.id.tv_name);
                    DataRankHeader rankHeader = (DataRankHeader) object;
                    titleView.setText(rankHeader.title);
                    LinearLayout content = view.findViewById(R.id.line_scroll_container);
                    int min = Math.min(content.getChildCount(), rankHeader.head.size() - 1);
                    for (int j = 0; j < min; j++) {
                        TextView contentItem = (TextView) content.getChildAt(j);
                        contentItem.setVisibility(View.VISIBLE);
                        contentItem.setText(rankHeader.head.get(j + 1));
                    }
                }
            } else if (object instanceof DataRankModel) {
                View view = mContainer.getChildAt(i);
                if (view == null) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_data_rank_table, null);
                    DataTableFixHeaders tableFixHeaders = view.findViewById(R.id.table_data);
                    // Tagging the table with its position lets the reuse branch find it with
                    // findViewWithTag(i) on a later call.
                    tableFixHeaders.setTag(i);
                    DataRankModel rankModel = (DataRankModel) object;
                    tableFixHeaders.setAdapter(new MDRankTableAdapter(mContext, rankModel.values, rankModel.headers, getTabKey()));
                    manager.register(tableFixHeaders);
                    mContainer.addView(view);
                } else {
                    // When a view is reused, its existing adapter gets the new values and headers
                    // instead of a new adapter being made.
                    DataTableFixHeaders tableFixHeaders = view.findViewWithTag(i);
                    MDRankTableAdapter adapter = (MDRankTableAdapter) tableFixHeaders.getAdapter();
                    DataRankModel rankModel = (DataRankModel) object;
                    adapter.setData(rankModel.values, rankModel.headers);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    public String getTabKey() {
        return tabKey;
    }

    public void setTabKey(String tabKey) {
        this.tabKey = tabKey;
    }
}
