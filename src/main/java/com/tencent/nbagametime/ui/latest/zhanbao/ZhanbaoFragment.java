/*
 * A news list fragment that shows each LItem through NewsItemProvider, with a top gap above the
 * first row. newInstance stores the column tag under "column". showItems switches to content mode
 * and updates the page counter before the base class adds the items. Resuming reports
 * trackNewsExit.
 */
package com.tencent.nbagametime.ui.latest.zhanbao;

import android.os.Bundle;
import android.view.View;

import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.provider.NewsItemProvider;
import com.tencent.nbagametime.ui.latest.LatestBaseFragment;

import me.drakeet.multitype.Items;

public class ZhanbaoFragment extends LatestBaseFragment {

    public static ZhanbaoFragment newInstance(String subTag) {
        Bundle args = new Bundle();
        ZhanbaoFragment fragment = new ZhanbaoFragment();
        args.putString("column", subTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter.register(LItem.class, new NewsItemProvider());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The 15dp top padding is converted to pixels for the device density. With clipToPadding
        // off, rows scroll up through that gap instead of being cut off at its edge.
        mRecyclerView.setPadding(0, DensityUtil.dp2px(context, 15), 0, 0);
        mRecyclerView.setClipToPadding(false);
    }

    @Override
    public void showItems(int action, Items newItems, boolean canLoadMore) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        // Action 1 is a full reload: the old items are dropped and page goes back to 2. Every
        // other action moves page on by one, for example from 3 to 4.
        if (action == 1) {
            items.clear();
            this.page = 2;
        } else {
            this.page++;
        }
        super.showItems(action, newItems, canLoadMore);
    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        // Unlike TuJiFragment, this fragment reports trackNewsExit on resume rather than
        // trackNewsScroll.
        AdobeCount.sharedInstance().trackNewsExit();
    }

    @Override
    protected String getPageName() {
        return "subLatest";
    }
    @Override
    protected String getPageId() {
        return "headlinePV";
    }

    @Override
    protected int getLayoutId() {
        // Uses the same fragment_toutiao layout as TuJiFragment, so both need the same view ids.
        return R.layout.fragment_toutiao;
    }
}
