/*
 * Searches stored players through PlayerDao, groups the results into lettered sections with a
 * header item in front of each, and passes the flat list to the view while refreshing the side
 * index. bindSideBar must run before loadPlayers, since it is where the dao is created. Each load
 * clears searchItems and rebuilds sectionTitles, sectionPositions, positionByCapital and
 * headerPositions, so those describe only the latest result.
 */
package com.tencent.nbagametime.ui.more.player;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.jalmetec.library.mvp.rx.RxPresenter;
import com.jalmetec.library.utils.ListUtil;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.dao.PlayerDao;
import com.tencent.nbagametime.model.PlayerListBean;
import com.tencent.nbagametime.model.TeamLableBean;
import com.tencent.nbagametime.ui.widget.SideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;

public class PlayerSeachPresent extends RxPresenter<PlayerView> {
    private Items playerItems;
    private Items searchItems;
    /**
     * One entry per section in order of appearance; loadPlayers copies it into the side bar
     * letters.
     */
    List<String> sectionTitles;
    private HashMap<String, Integer> positionByCapital;
    private List<Integer> headerPositions;
    private PlayerDao playerDao;
    private SideBar sideBar;

    //当前团队分类容器
    TeamLableBean currentLabel;

    /**
     * Maps the upper-cased first character of each section capital to the list position of that
     * section's header.
     */
    public SparseIntArray sectionPositions;

    public PlayerSeachPresent() {
        playerItems = new Items();
        searchItems = new Items();
        positionByCapital = new HashMap<>();
        headerPositions = new ArrayList<>();
    }


    /**
     * Assumes players with the same capital are adjacent: a section starts whenever the capital
     * differs from the previous row's. first is the header's list position, i plus the count of
     * headers already added (offset). For capitals A, A, B: header A at 0, players at 1 and 2,
     * header B at 2 + 1 = 3, last player at 4.
     */
    private void buildSections(List<PlayerListBean.DataBean> list, boolean isSearch) {
        headerPositions.clear();
        positionByCapital.clear();
        sectionTitles = new ArrayList<>();
        sectionPositions = new SparseIntArray();

        String capital = "";
        int seq = -1;
        int first = 0;
        int offset = 0;
        for (int i = 0; i < list.size(); i++) {
            PlayerListBean.DataBean data = list.get(i);

            String capitalTmp = data.getCapital();
            if (!TextUtils.equals(capitalTmp, capital)) {

                /**
                 * temp section value
                 */
                seq++;
                // seq toggles 0, 1, 0 and so on, so neighbouring sections get alternating values.
                seq = seq % 2;
                first = i + offset;

                capital = capitalTmp;
                sectionTitles.add(capital);
                /**
                 * section divider
                 */
                if (i == 0) {

                } else {
                    PlayerListBean.DataBean last = list.get(i - 1);
                    // The last player of the previous section hides its divider, since a header
                    // follows it.
                    last.shouldHideDivider = true;
                }
                // The final player of the whole list also hides its divider; this is set on each
                // new section but the target row never changes.
                list.get(list.size() - 1).shouldHideDivider = true;
                offset++;
                /**
                 * section header
                 */
                currentLabel = new TeamLableBean(seq, first, true);
                currentLabel.name = capital;

                currentLabel.isHeader = true;

                currentLabel.sectionFirstPosition = first;

                if (isSearch) {
                    searchItems.add(currentLabel);
                } else {
                    playerItems.add(currentLabel);
                }

                /**
                 * section map
                 */
                int position = first;
                // A capital repeated later in the list starts another section and overwrites these
                // map entries with the later position.
                sectionPositions.put(capital.toUpperCase().charAt(0), position);
                positionByCapital.put(capital, position);
                headerPositions.add(position);
            }

            data.sectionManager = seq;
            data.sectionFirstPosition = first;

            data.isHeader = false;

            /**
             * section list item data
             */
            data.isHeader = false;
            data.sectionFirstPosition = first;
            if (isSearch) {
                searchItems.add(data);
            } else {
                playerItems.add(data);
            }
        }
    }


    public void loadPlayers(String seach, String data) {

        List<PlayerListBean.DataBean> search = playerDao.search(seach, data);

        // Cleared here because buildSections only appends.
        searchItems.clear();
        if (!ListUtil.isEmpty(search)) {
            buildSections(search, true);
            if (sideBar != null) {
                //更新侧栏
                SideBar.letters = new String[sectionTitles.size()];
                sectionTitles.toArray(SideBar.letters);
                sideBar.invalidate();
                sideBar.setVisibility(View.VISIBLE);
            }
        } else if (sideBar != null) {
            sideBar.setVisibility(View.GONE);
        }

        // Both branches show the list, passing no team; an empty result additionally hides the
        // loading indicator.
        if (ListUtil.isEmpty(searchItems)) {
            getView().hideLoading();
            getView().showPlayers(searchItems, null);
        } else {
            getView().showPlayers(searchItems, null);
        }
    }

    /**
     * The side bar may be null; loadPlayers checks it before every use.
     */
    public void bindSideBar(SideBar sideBar) {
        playerDao = new PlayerDao(Utils.getContext());
        this.sideBar = sideBar;
    }
}
