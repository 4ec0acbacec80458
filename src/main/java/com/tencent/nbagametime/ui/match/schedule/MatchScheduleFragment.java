/*
 * Match tab that shows the full schedule. It follows the same load, visible-refresh and
 * pull-to-refresh flow as the followed-team tab, but calls refresh(false), sets
 * calendarRequestCode to 0 and never checks login. It also gives its page name and ID and logs a
 * schedule view on resume.
 */
package com.tencent.nbagametime.ui.match.schedule;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import com.jalmetec.library.mvp.IView;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.StrUtil;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.ui.match.MatchTabBaseFragment;

public class MatchScheduleFragment extends MatchTabBaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_schedule;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mFlowLayout.setPlaceHolderClickListener(new FlowLayout.OnPlaceHolderClickListener() {
            @Override
            public void onPlaceHolderClick(View view, int stateType) {
                MatchScheduleFragment.this.onPlaceHolderClick(view, stateType);
            }
        });
    }

    /**
     * Any placeholder click, whatever its state type, retries the load.
     */
    void onPlaceHolderClick(View view, int stateType) {
        ((MsPresenter) MatchScheduleFragment.this.getPresenter()).refresh(false);
    }


    @Override
    protected void loadData() {
        super.loadData();
        calendarRequestCode = 0;

        ((MsPresenter) MatchScheduleFragment.this.getPresenter()).refresh(false);
    }

    @Override
    protected void onVisibleRefresh() {
        super.onVisibleRefresh();
        calendarRequestCode = 0;
        // Reuses cached matches under the same conditions as the team tab; a pending date jump
        // only reports the page view.
        if (!isNeedRefresh() && !mFlowLayout.isPlaceHolderShown() && !isDataLoaded()) {
            if (pendingDateJump) {
                reportPageView();
            } else if (!ListUtil.isEmpty(matchItems)) {
                if (mFullUpdate) {
                    ((MsPresenter) getPresenter()).updateMatches(matchItems, (IView) null);
                } else {
                    ((MsPresenter) getPresenter()).startAutoRefresh(matchItems);
                }
            }
        } else {
            // Clears both flags before the forced reload, so later visible refreshes can reuse the
            // result.
            setNeedRefresh(false);
            setDataLoaded(false);
            ((MsPresenter) MatchScheduleFragment.this.getPresenter()).refresh(false);
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (mSwipeToLoadLayout != null) {
            // A pending date loads that day once; the date is then cleared, so the next pull
            // refreshes normally.
            if (StrUtil.isEmpty(pendingDate)) {
                ((MsPresenter) getPresenter()).refresh(false);
            } else {
                ((MsPresenter) getPresenter()).loadMatchesByDate(null, pendingDate);
            }
            pendingDate = null;
        }
    }

    @Override
    protected String getPageName() {
        // The page name and ID come from MTAConstantPool constants for the schedule page.
        return MTAConstantPool.MATCH_SCHEDULE_PAGE;
    }

    @Override
    protected String getPageId() {
        return MTAConstantPool.MATCH_SCHEDULE_PAGE_ID;
    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        // Logs a schedule page view each time the fragment resumes.
        AdobeCount.getInstance().trackSchedule();
    }
}
