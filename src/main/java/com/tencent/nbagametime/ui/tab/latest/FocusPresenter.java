/*
 * Presents the focus news tab: loadPage asks the model for a page of items using the team ids
 * built by updateTeamIds, moves the work through RxSchedulers and hands the items and page number
 * to the view. likeNews sends a thumb-up through the model's removeItem. Each subscription is
 * registered with rxManager.
 */
package com.tencent.nbagametime.ui.tab.latest;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.FocusTeam;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.RxSchedulers;
import com.tencent.nbagametime.utils.RxSubscriber;
import com.tencent.nbagametime.utils.RxUtils;

import java.util.List;

public class FocusPresenter extends LatestContract.FPresenter {

    private String teamIds;

    @Override
    public void loadPage(int page) {
        view.showLoading();
        // The fetch runs only when RxUtils.checkNetwork returns false; otherwise showLoading is
        // the only step taken here.
        if (!RxUtils.checkNetwork(getContext(), view)) {
            rxManager.add(((LatestContract.FModel) model).fetchFocusList(view.getFragment(), page, teamIds)
                    .compose(RxSchedulers.transformer())
                    .subscribe(new RxSubscriber(view) {
                        @Override
                        public void onNext(Object o) {
                            showItems((List<LatestBean.Item>) o);
                        }

                        public void showItems(List<LatestBean.Item> items) {
                            // Page 1 resets the page counter and other pages set it to theirs. The
                            // hint shows model.getPageSize(), the number of ids on this refresh
                            // found in neither cache. It appears only when the list already has
                            // content and the fragment is visible.
                            if (page == 1) {
                                FocusPresenter.this.page = page;
                                if (!view.isEmpty() && view.getFragment().isVisible()) {
                                    RxUtils.showAnimatedTip(getContext(),
                                            (ViewGroup) view.getFragment().getView(),
                                            model.getPageSize(), R.string.latest_update_hint_args);
                                }
                            } else {
                                FocusPresenter.this.page = page;
                            }
                            ((LatestContract.FocusView) view).showItems(items, page);
                        }
                    }));
        }
    }


    public void likeNews(String item) {
        // onNext stays empty because removeItem only completes or fails, and both outcomes are
        // left to RxSubscriber.
        rxManager.add(((LatestContract.FModel) model).removeItem(item, getContext())
                        .compose(RxSchedulers.transformer())
                        .subscribe(new RxSubscriber(view) {
                            @Override
                            public void onNext(Object o) {
                            }
                        })
        );
    }

    /**
     * Joins non-empty team ids with commas and drops the trailing comma: ids "1", "", "5" give
     * "1,5". An empty list, or one with no usable ids, leaves teamIds as it was, null if never
     * set.
     */
    public void updateTeamIds(List<FocusTeam> myTeams) {
        if (!ListUtil.isEmpty(myTeams)) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < myTeams.size(); i++) {
                if (!TextUtils.isEmpty(myTeams.get(i).getTeamId())) {
                    builder.append(myTeams.get(i).getTeamId()).append(",");
                }
            }

            if (!TextUtils.isEmpty(builder.toString()) && builder.toString().endsWith(",")) {
                teamIds = builder.toString().substring(0, builder.toString().length() -  1);
            }
        }
    }
}
