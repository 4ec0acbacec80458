/*
 * A news list fragment that shows each LItem through LImageViewProvider. newInstance stores the
 * column tag under "column", and showItems switches to content mode and updates the page counter
 * before the base class adds the new items.
 */
package com.tencent.nbagametime.ui.latest.tuji;

import android.os.Bundle;

import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.provider.LImageViewProvider;
import com.tencent.nbagametime.ui.latest.LatestBaseFragment;

import me.drakeet.multitype.Items;

public class TuJiFragment extends LatestBaseFragment {

    /**
     * Arguments kept in a Bundle are restored by Android when it re-creates the fragment, unlike
     * constructor parameters.
     */
    public static TuJiFragment newInstance(String subTag) {
        Bundle args = new Bundle();
        TuJiFragment fragment = new TuJiFragment();
        args.putString("column", subTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter.register(LItem.class, new LImageViewProvider());
    }

    @Override
    public void showItems(int action, Items newItems, boolean canLoadMore) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        // Action 1 replaces the list: items are emptied and page resets to 2. Any other action
        // adds one page, so page 2 becomes 3.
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
        // After the base resume logic, each resume reports a news-scroll event to the shared
        // AdobeCount tracker.
        AdobeCount.sharedInstance().trackNewsScroll();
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
        return R.layout.fragment_toutiao;
    }
}
