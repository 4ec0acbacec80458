/*
 * Renders one player row and routes its taps to the owning adapter. The constructor lets
 * ButterKnife fill the annotated view fields. bind writes both names, a position line built from
 * position and jersey number, and the head image, then subscribes to throttled click streams on
 * the team logo and the whole row. Both streams call adapter.onItemClick with the tapped view, the
 * row position and the data, so the adapter tells them apart by view.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.NewTeamPlayerBean;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.utils.AndroidThrottleFirst;
import com.tencent.nbagametime.utils.ViewUtil;

import java.util.concurrent.TimeUnit;

public class NewTeamPlayerVH extends BaseRvViewHolder<NewTeamPlayerBean.DataBean> {

    @BindView(R.id.tv_cn_name)
    TextView cnName;
    @BindView(R.id.tv_en_name)
    TextView enName;
    @BindView(R.id.tv_team_name)
    TextView teamName;
    @BindView(R.id.tv_play_position)
    TextView playPosition;
    @BindView(R.id.iv_player)
    ImageView playerHead;
    @BindView(R.id.iv_team_logo)
    ImageView teamLogo;
    private BaseAdapter adapter;

    public NewTeamPlayerVH(BaseAdapter adapter, ViewGroup root) {
        super(adapter.getInflater(), root, R.layout.item_player_row);
        // Must follow super so itemView exists; the generated binding assigns each @BindView field
        // and fails if a required view is absent.
        ButterKnife.bind(this, itemView);
        this.adapter = adapter;
    }

    @Override
    public void bind(final NewTeamPlayerBean.DataBean data, final int position) {
        super.setData(data);
        cnName.setText(data.getCnName());
        enName.setText(data.getEnName());
        // Each empty part is left out with its separator: "G" and "23" give "G • #23", "" and "23"
        // give "#23", "G" and "" give "G", and two empties give an empty line.
        String positionContent = "";
        if ("".equals(data.getPosition()) && "".equals(data.getJerseyNum())) {
            positionContent = "";
        } else if ("".equals(data.getPosition())) {
            positionContent = "#" + data.getJerseyNum();
        } else if ("".equals(data.getJerseyNum())) {
            positionContent = data.getPosition();
        } else {
            positionContent = data.getPosition() + " \u2022 #" + data.getJerseyNum();
        }
        playPosition.setText(positionContent);
        ViewUtil.loadImage(playerHead, data.getLogo(), R.drawable.data_pic_player);
        // Each click emits a Void, which passes through AndroidThrottleFirst with an 800 ms window
        // before reaching the handler.
        RxView.clicks(teamLogo).lift(new AndroidThrottleFirst<>(800L, TimeUnit.MILLISECONDS)).subscribe(v -> onTeamLogoClick(position, data, v));
        RxView.clicks(itemView).lift(new AndroidThrottleFirst<>(800L, TimeUnit.MILLISECONDS)).subscribe(v -> onItemClick(position, data, v));
    }


    void onTeamLogoClick(int position, NewTeamPlayerBean.DataBean data, Void v) {
        adapter.onItemClick(teamLogo, position, data);
    }

    void onItemClick(int position, NewTeamPlayerBean.DataBean data, Void v) {
        adapter.onItemClick(itemView, position, data);
    }
}
