/*
 * Shows a column's headline list using a TPresenter: page 1 is rebuilt from the banner, the news
 * items, the vote items and the DaPianFinderItem, while later pages only advance the page count
 * before the base class takes them. Each LItem is drawn by one of four providers chosen from its
 * typeClass; SlideRes, VoteItem and DaPianFinderItem each have one provider. The column name
 * travels in the fragment arguments under "column".
 */
package com.tencent.nbagametime.ui.latest.toutiao;

import android.os.Bundle;

import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.widget.flowlayout.FlowLayout;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.DaPianFinderItem;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.SlideRes;
import com.tencent.nbagametime.model.VoteItem;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.adapter.provider.LBannerProvider;
import com.tencent.nbagametime.ui.adapter.provider.LDaPianBinder;
import com.tencent.nbagametime.ui.adapter.provider.LImageViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.LNewsViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.LSpecialViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.LVideoViewProvider;
import com.tencent.nbagametime.ui.adapter.provider.LVoteProvider;
import com.tencent.nbagametime.ui.latest.LatestBaseFragment;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.drakeet.multitype.Items;

public class TouTiaoFragment extends LatestBaseFragment {
    /**
     * Creates the fragment with the column stored in its arguments.
     */
    public static TouTiaoFragment newInstance(String column) {
        Bundle bundle = new Bundle();
        TouTiaoFragment fra = new TouTiaoFragment();
        bundle.putString("column", column);
        fra.setArguments(bundle);
        return fra;
    }

    public TouTiaoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LItem maps to several providers, so the linker picks one per item, and each LItem's
        // typeClass must be set, as TPresenter.buildItems does.
        adapter.register(LItem.class)
                .to(new LNewsViewProvider(), new LVideoViewProvider(), new LImageViewProvider(), new LSpecialViewProvider())
                .withClassLinker((integer, LItem) -> getProviderClass(integer, LItem));
        adapter.register(SlideRes.class, new LBannerProvider());
        adapter.register(VoteItem.class, new LVoteProvider());
        adapter.register(DaPianFinderItem.class, new LDaPianBinder());
    }

    /**
     * Any typeClass other than Video, Image or Special, null included, falls back to the news
     * provider; the int argument is unused.
     */
    private static Class getProviderClass(int integer, LItem LItem) {
        return LItem.typeClass == LItem.Video.class ?
                LVideoViewProvider.class : LItem.typeClass == LItem.Image.class ?
                LImageViewProvider.class : LItem.typeClass == LItem.Special.class ?
                LSpecialViewProvider.class : LNewsViewProvider.class;
    }

    @Override
    public void showItems(int currentPage, Items newses, boolean isFromLocalData) {
        mFlowLayout.setMode(FlowLayout.MODE_CONTENT);
        boolean offset = false;

        // On page 1 the list is rebuilt; with no banner, offset lowers every later insert index by
        // one to make up for the empty slot at index 0.
        if (currentPage == 1) {
            items.clear();
            if (((TPresenter) getPresenter()).slides == null
                    || ListUtil.isEmpty(((TPresenter) getPresenter()).slides.banner)) {
                offset = true;
            } else {
                items.add(((TPresenter) getPresenter()).slides);
            }
            // page holds the next page number: 2 after the first page, then one more per later
            // page.
            page = 2;
        } else {
            page += 1;
        }

        super.showItems(currentPage, newses, isFromLocalData);
        if (currentPage == 1) {
            int votePos = 0;
            if (!ListUtil.isEmpty(items) && !ListUtil.isEmpty(((TPresenter) getPresenter()).voteItems)) {
                List<VoteItem> temp = ((TPresenter) this.getPresenter()).voteItems;
                // Sorts the presenter's own list in place; ascending order makes each listid the
                // final index, because inserting at 3 before 8 leaves 8 in the right slot, which
                // the reverse order would not.
                Collections.sort(temp, new Comparator<VoteItem>() {
                    @Override
                    public int compare(VoteItem o1, VoteItem o2) {
                        return o1.listid - o2.listid;
                    }
                });
                // count the votes placed at or before the DaPian position
                int minPos = !ListUtil.isEmpty(items)
                        && ((TPresenter) this.getPresenter()).daPianItem != null ?
                        ((TPresenter) this.getPresenter()).daPianItem.position : 0;
                int count = 0;
                for (int i = 0; i < temp.size(); ++i) {
                    // Votes with a listid of 0 or less are not placed.
                    if (temp.get(i).listid <= 0) {
                        continue;
                    }
                    if (minPos >= temp.get(i).listid) {
                        ++count;
                    }
                    // The index must not exceed the list size at that moment, or List.add throws.
                    items.add(temp.get(i).listid - (offset ? 1 : 0), temp.get(i));
                }
                votePos = count;
            }

            // Example: banner shown, votes with listid 3 and 8, DaPian position 5: votes go to 3
            // and 8, count is 1, so the DaPian item goes to 6 and moves the second vote to 9;
            // without a banner the votes go to 2 and 7 and the DaPian item to 5.
            if (!ListUtil.isEmpty(items)
                    && ((TPresenter) this.getPresenter()).daPianItem != null) {
                items.add(((TPresenter) this.getPresenter()).daPianItem.position - (offset ? 1 : 0) + votePos,
                        ((TPresenter) this.getPresenter()).daPianItem);
            }
            // Page 1 redraws the whole adapter once all inserts are done.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onAfterResume() {
        super.onAfterResume();
        // Counts an entry to the news page each time the fragment resumes.
        AdobeCount.sharedInstance().trackNewsEnter();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Redraws the existing rows when the fragment becomes visible again, only if there is
        // something to show.
        if (adapter != null && !ListUtil.isEmpty(items)) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_toutiao;
    }

    @Override
    protected String getPageName() {
        return "subLatest";
    }

    @Override
    protected String getPageId() {
        return "headlinePV";
    }
}
