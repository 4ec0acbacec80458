/*
 * Binds a FocusTeam to a grid cell that works in three modes, chosen by the team name. An empty
 * name gives a 15dp spacer on the page background with the divider shown. The sentinel name
 * "empty_team_name" gives an 80dp centered message from resources. Any other name is shown as the
 * label on a white background. Because holders are recycled, the layout values that the first two
 * modes overwrite are saved the first time they change and restored when an ordinary name is
 * bound.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.FocusTeam;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.utils.DensityUtil;

public class FocusAllTeamLabelVH extends BaseRvViewHolder<FocusTeam> {
    private BaseAdapter adapter;
    TextView label;
    View divider;
    /**
     * Set once, when the spacer first overwrites the height, so itemHeight always holds the
     * inflated value and never the 15dp override.
     */
    private boolean itemHeightSaved;
    private int itemHeight;
    /**
     * Guards the three label values below, captured before the message mode first changes them.
     */
    private boolean labelDefaultsSaved;
    private int labelHeight;
    private int labelLayoutGravity;
    private int labelGravity;

    public FocusAllTeamLabelVH(BaseAdapter adapter, ViewGroup parent) {
        super(adapter.getContext(), parent, R.layout.item_team_all_part_label);
        this.adapter = adapter;
        label = (TextView) findView(R.id.tv_team_part_name);
        divider = findView(R.id.divider);
    }

    @Override
    public void bind(FocusTeam item, int position) {
        if(TextUtils.isEmpty(item.getTeamName())){
            itemView.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.page_bg_color));
            // The cast requires the holder to sit in a RecyclerView driven by a GridLayoutManager.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
            if (!itemHeightSaved) {
                itemHeight = params.height;
                itemHeightSaved = true;
            }
            params.height = DensityUtil.dpToPx(getContext(),15);
            label.setText("");
            divider.setVisibility(View.VISIBLE);
        } else{
            itemView.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.item_white));
            // Restores the height only if a spacer bind has changed it; otherwise the inflated
            // height is still in place.
            if (itemHeightSaved) {
                itemView.getLayoutParams().height = itemHeight;
            }

            String teamName;
            // This exact name selects the message mode rather than showing a team.
            if (TextUtils.equals(item.getTeamName(),"empty_team_name")) {
                teamName = getContext().getString(R.string.msg_you_had_focus_all);
                // The cast requires the label's parent to be a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) label.getLayoutParams();
                if (!labelDefaultsSaved) {
                    labelHeight = params.height;
                    labelLayoutGravity = params.gravity;
                    labelGravity = label.getGravity();
                    labelDefaultsSaved = true;
                }
                params.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
                label.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                // The 80dp height and the centering are applied together through setLayoutParams
                // so the label re-lays out.
                params.height = DensityUtil.dpToPx(getContext(),80);
                label.setLayoutParams(params);
            } else {
                teamName = item.getTeamName();
                // Undoes the message-mode height and gravity on a recycled holder; it is skipped
                // when this holder never showed the message.
                if (labelDefaultsSaved) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) label.getLayoutParams();
                    params.gravity = labelLayoutGravity;
                    params.height = labelHeight;
                    label.setGravity(labelGravity);
                    label.setLayoutParams(params);
                }
            }
            label.setText(teamName);
            // Only spacer rows show the divider.
            divider.setVisibility(View.GONE);
        }
    }
}
