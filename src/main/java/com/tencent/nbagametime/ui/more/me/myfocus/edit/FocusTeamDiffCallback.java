/*
 * Tells DiffUtil how the followed-team list changed between two Items snapshots, for the diff
 * EPresenter passes to the followed-team adapter.
 */
package com.tencent.nbagametime.ui.more.me.myfocus.edit;

import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.DiffUtil;

import com.jalmetec.library.utils.ListUtil;
import com.tencent.nbagametime.model.FocusTeamRes;

import me.drakeet.multitype.Items;

public class FocusTeamDiffCallback extends DiffUtil.Callback {

    private Items oldItems;
    private Items newItems;

    public FocusTeamDiffCallback(Items oldItems, Items items) {
        this.oldItems = oldItems;
        this.newItems = items;

    }

    @Override
    public int getOldListSize() {
        return ListUtil.isEmpty(oldItems) ? 0 : oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return ListUtil.isEmpty(newItems) ? 0 : newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = oldItems.get(oldItemPosition);
        Object newItem = newItems.get(newItemPosition);
        if (oldItem instanceof FocusTeamRes.FocusTeam && newItem instanceof FocusTeamRes.FocusTeam) {
            return oldItem.equals(newItem);
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = oldItems.get(oldItemPosition);
        Object newItem = newItems.get(newItemPosition);
        if (oldItem instanceof FocusTeamRes.FocusTeam && newItem instanceof FocusTeamRes.FocusTeam) {
            FocusTeamRes.FocusTeam oldTeam = (FocusTeamRes.FocusTeam) oldItem;
            FocusTeamRes.FocusTeam newTeam = (FocusTeamRes.FocusTeam) newItem;
            return TextUtils.equals(oldTeam.teamLogo, newTeam.teamLogo)
                    && TextUtils.equals(oldTeam.teamName, newTeam.teamName)
                    && TextUtils.equals(oldTeam.teamUrl, newTeam.teamUrl);
        }
        return false;
    }


    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        Log.d("XYZ", "getChangePayload() called with: oldItemPosition = [" + oldItemPosition + "], newItemPosition = [" + newItemPosition + "]");
        return newItems.get(newItemPosition);
    }


}
