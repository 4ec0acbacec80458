/*
 * Shows a sortable player stats table, loaded through DataTablePresenter, and switches a
 * FlowLayout between loading, error and content modes. The data field records whether any result
 * has arrived. With data, loads draw over the table and errors leave it visible; without it, the
 * area shows loading or an error placeholder that retries. Header taps arrive as EventHeadClick
 * events and reload the table sorted by that column, and each refresh keeps the current horizontal
 * scroll offset.
 */
package com.tencent.nbagametime.ui.dataTable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalmetec.library.mvp.AbsPresenter;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.base.BaseActivity;
import com.tencent.nbagametime.model.DataAllRes;
import com.tencent.nbagametime.model.event.EventHeadClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllDataActivity extends BaseActivity implements DataTableExampleView {

    @BindView(R.id.table)
    DataTable mDataTable;
    @BindView(R.id.tv_promotion_detail_title)
    TextView mTitle;
    @BindView(R.id.btn_promotion_detail_back)
    TextView back;
    @BindView(R.id.flowlayout_match_detail_count)
    FlowLayout mFlowLayout;

    String dataKey = "100000:1471668";
    AllDataTableAdapter adapter;
    /**
     * Horizontal offset captured just before a refresh and reapplied after layout, so re-sorting
     * does not jump back to the first column.
     */
    int scrollX;

    /**
     * Latest result; null until the first showData, and the loading, error and resume logic all
     * branch on it.
     */
    DataAllRes data;

    @Override
    protected AbsPresenter createPresenter() {
        // Goes through the protected buildPresenter so a subclass can supply its own
        // DataTablePresenter.
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alldata);
        mTitle.setText("球员场均数据-常规赛");
        mFlowLayout.setPlaceHolderClickListener((view, status) ->
                onPlaceHolderClick(view, status)
        );
        back.setText("返回");
        setOnClickListeners(new View[]{back});
    }

    private void onPlaceHolderClick(View view, int status) {
        // Only MODE_ERROR, the mode showError sets before any data has arrived, reloads the table
        // from column 0.
        if (status == FlowLayout.MODE_ERROR) {
            ((DataTablePresenter) getPresenter()).loadTable(0);
        }
    }

    @Override
    protected void onViewClick(View view) {
        if (view == back) {
            this.onBackPressed();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AllDataActivity.class));
    }

    protected DataTablePresenter buildPresenter() {
        return new DataTablePresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches only while nothing has been shown, so returning to the screen after a successful
        // load does not refetch.
        if (data == null) ((DataTablePresenter) getPresenter()).loadTable(0);
    }

    @Override
    public void showLoading() {
        if (data != null) {
            // With a table already on screen, the loading indicator is drawn over it instead of
            // replacing it.
            mFlowLayout.setMode(FlowLayout.MODE_LOADING_OVER_CONTENT, true);
        } else {
            mFlowLayout.setMode(FlowLayout.MODE_LOADING, true);
        }
    }

    @Override
    public void hideLoading() {
        if (data == null) {
            mFlowLayout.setMode(FlowLayout.MODE_HIDE_LOADING, true);
        } else {
            mFlowLayout.setMode(FlowLayout.MODE_CONTENT, true);
        }
    }

    @Override
    public void showError() {
        // A failed refresh after data is shown leaves the old table visible; only the empty state
        // switches to the retryable error placeholder.
        if (data == null) {
            mFlowLayout.setMode(FlowLayout.MODE_ERROR, true);
        }
    }

    @Override
    public void showData(DataAllRes data) {
        this.data = data;
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT, true);
        if (adapter == null) {
            // The adapter is created once and reused; later results update it in place with the
            // presenter's current sort column.
            adapter = new AllDataTableAdapter(this, this.data, ((DataTablePresenter) getPresenter()).getSortIndex());
            mDataTable.setAdapter(adapter);
        } else {
            adapter.updateData(this.data, ((DataTablePresenter) getPresenter()).getSortIndex());
        }
        // The offset must be read before notifyDataChanged rebuilds the cells, and the restore is
        // posted so it runs after the table lays out the new content.
        scrollX = mDataTable.getActualScrollX();
        adapter.notifyDataChanged();
        mDataTable.post(() -> restoreScrollPosition());
    }


    private void restoreScrollPosition() {
        // Guards against the posted restore running after the bound view has been cleared.
        if (mDataTable != null)
            mDataTable.scrollTo(scrollX, 0);
    }


    /**
     * Header taps posted by AllDataTableAdapter arrive here on the main thread and request the
     * table sorted by the tapped column.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHeadClick(EventHeadClick e) {
        ((DataTablePresenter) getPresenter()).loadTable(e.column);
    }

}
