package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import android.util.SparseIntArray;

import com.jalmetec.klibrary.base.BaseRvAdapter;
import com.tencent.nbagametime.model.beans.PlayerRes;
import com.tencent.nbagametime.ui.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps all BaseRvAdapter defaults and only supplies the data list.
 */
public class PlayerAdapter extends BaseRvAdapter {

    /** Capital letter of a player mapped to the first position holding it; filled by setSidebar. */
    public SparseIntArray letterPositions;

    public PlayerAdapter(List<?> datas) {
        super(datas);
    }

    /** The team roster tab's form: starts with an empty list that setItems replaces. */
    public PlayerAdapter(Context context) {
        super(new ArrayList<>());
    }

    public void clear() {
        getItems().clear();
    }

    /**
     * Records the first position of each player's capital letter and shows those letters on the
     * sidebar, in list order.
     */
    public void setSidebar(SideBar sidebar) {
        letterPositions = new SparseIntArray();
        List<String> letters = new ArrayList<>();
        List<?> items = getItems();
        for (int position = 0; position < items.size(); position++) {
            Object item = items.get(position);
            if (!(item instanceof PlayerRes.Player)) {
                continue;
            }
            String capital = ((PlayerRes.Player) item).getCapital();
            if (capital == null || capital.isEmpty() || letterPositions.indexOfKey(capital.charAt(0)) >= 0) {
                continue;
            }
            letterPositions.put(capital.charAt(0), position);
            letters.add(capital.substring(0, 1));
        }
        SideBar.letters = letters.toArray(new String[0]);
        sidebar.invalidate();
    }
}
