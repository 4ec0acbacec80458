/*
 * Shows one row of an assist ranking from a list of DataRes.Assist. bindPosition takes the entry
 * at the given position and fills in its serial, its value in a condensed light typeface, the
 * player and team names, and the player and team icons, with bundled drawables used as fallbacks.
 * Tapping the row opens WebActivity on the player URL, and tapping the team icon opens it on the
 * team URL. For each target, a click is dropped if it comes within 800 ms of the last one that got
 * through.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.DataRes;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.utils.FontUtil;
import com.tencent.nbagametime.utils.ViewUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DataVH extends BaseRvViewHolder<List<DataRes.Assist>> {

    private BaseAdapter adapter;
    private TextView serialText;
    private TextView valueText;
    private TextView playerNameText;
    private TextView teamNameText;
    private ImageView playerIconView;
    private ImageView teamIconView;

    public DataVH(BaseAdapter adapter, ViewGroup container) {
        super(adapter.getInflater(), container, R.layout.item_data);
        this.adapter = adapter;
        // Ripple background set once per holder, since every row uses the same one.
        itemView.setBackgroundResource(R.drawable.item_ripple_repeat);
        serialText = findView(R.id.tv_serial);
        valueText = findView(R.id.tv_value);
        playerNameText = findView(R.id.tv_player_name);
        teamNameText = findView(R.id.tv_team_name);
        playerIconView = findView(R.id.iv_player);
        teamIconView = findView(R.id.iv_team);
    }

    @Override
    public void bindPosition(List<DataRes.Assist> assists, int position) {
        // position must be a valid index into assists, otherwise get throws.
        final DataRes.Assist assist = assists.get(position);
        // The serial is prefixed with the data_assist_symbol string resource.
        serialText.setText(getContext().getResources().getString(R.string.data_assist_symbol) + assist.getSerial());
        // Typeface is set on every bind; FontUtil decides whether it is cached.
        valueText.setTypeface(FontUtil.loadTypefaceByType(getContext(), FontUtil.FontType.CONDENSED_LIGHT));
        valueText.setText(assist.getValue());
        playerNameText.setText(assist.getPlayerName());
        teamNameText.setText(assist.getTeamName());
        ViewUtil.loadImageInside(playerIconView, assist.getPlayerIcon(), R.drawable.player);
        ViewUtil.loadImageInside(teamIconView, assist.getTeamIcon(), R.drawable.team);

        // Each bind subscribes again; RxView.clicks installs the view's click listener, so the
        // newest subscription, holding the newest assist, receives the clicks.
        RxView.clicks(itemView).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(v -> onPlayerClick(assist, v));
        // Team icon taps go to onTeamClick with the team URL instead of the player URL.
        RxView.clicks(teamIconView).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(v -> onTeamClick(assist, v));
    }

    final void onPlayerClick(DataRes.Assist assist, Void v) {
        // The final argument tags the source as a player click; onTeamClick passes "from_team" in
        // the same place.
        WebActivity.start(getContext(), assist.getPlayerUrl(), getContext().getString(R.string.webview_title), getContext().getString(R.string.webview_from), "from_player");
    }

    private void onTeamClick(DataRes.Assist assist, Void v) {
        WebActivity.start(getContext(), assist.getTeamUrl(), getContext().getString(R.string.webview_title), getContext().getString(R.string.webview_from), "from_team");
    }

}
