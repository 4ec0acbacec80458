/*
 * Shows a full-screen popup with a two-team header row followed by the teams' recent-five rows.
 * The constructor inflates the layout, sets up the window and close button, and builds the
 * RecyclerView adapter. The adapter is built over the `items` list, and `showMatchFive` refills
 * that same list and then notifies the adapter. `setupRecyclerView` must have run before
 * `showMatchFive`, since that method calls the adapter.
 */
package com.tencent.nbagametime.ui.against;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.klibrary.base.BaseRvAdapter;
import com.jalmetec.library.widget.RelativePopupWindow;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.global.TeamIdConfig;
import com.tencent.nbagametime.model.MDAhead;
import com.tencent.nbagametime.model.MDAheadBean;
import com.tencent.nbagametime.model.event.EventClickFive;
import com.tencent.nbagametime.ui.match.adapter.provider.MDAheadFiveRecentProvider;
import com.tencent.nbagametime.ui.match.adapter.provider.MDAheadViewProvider;

import me.drakeet.multitype.Items;

public class RecFivePopup extends RelativePopupWindow {
    private final Context context;
    private RecyclerView recyclerView;
    /**
     * The adapter is built over this exact instance, so `showMatchFive` clears and refills it in
     * place rather than replacing it.
     */
    private Items items = new Items();
    private BaseRvAdapter adapter;

    public RecFivePopup(Context context) {
        super(context);
        this.context = context;

        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_against_recfive, null, false);
        setContentView(contentView);

        // Focusable so the popup takes key input. Outside touches are not used to close it, so the
        // close image is the button for that.
        setFocusable(true);
        setOutsideTouchable(false);

        // Color 0 is fully transparent, so only the inflated layout is drawn.
        setBackgroundDrawable(new ColorDrawable(0));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        recyclerView = contentView.findViewById(R.id.rv_against_five);
        View close = contentView.findViewById(R.id.img_close);
        close.setOnClickListener(v -> onCloseClick(v));
        setupRecyclerView();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseRvAdapter(items);
        // Each item class is mapped to its own provider. `RowsBean` entries render as recent-game
        // rows and the single `MDAhead` renders as the header.
        adapter.register(MDAheadBean.RecentFive.RowsBean.class, new MDAheadFiveRecentProvider());
        adapter.register(MDAhead.class, new MDAheadViewProvider());
        recyclerView.setAdapter(adapter);
    }

    public void showMatchFive(EventClickFive eventClickFive) {
        // Cleared first so that a repeated call replaces the earlier match instead of appending to
        // it.
        items.clear();

        MDAhead head = new MDAhead();
        // Team ids arrive as strings and are parsed for the colour lookup. A non-numeric id throws
        // `NumberFormatException` here.
        head.setLeftColor(TeamIdConfig.getTeamColor(Integer.parseInt(eventClickFive.data.teamLeft.id)));
        head.setRightColor(TeamIdConfig.getTeamColor(Integer.parseInt(eventClickFive.data.teamRight.id)));

        head.setLeftName(eventClickFive.data.teamLeft.name);
        head.setRightName(eventClickFive.data.teamRight.name);

        head.setLeftLogo(eventClickFive.data.teamLeft.badge);
        head.setRightLogo(eventClickFive.data.teamRight.badge);

        head.setLeftTeamId(eventClickFive.data.teamLeft.id);
        head.setRightTeamId(eventClickFive.data.teamRight.id);
        head.needBackName = true;

        // Added before the rows so that the header is drawn at the top of the list.
        items.add(head);

        items.addAll(eventClickFive.data.rows);

        // A full refresh, because the whole list content has just been replaced.
        adapter.notifyDataSetChanged();
    }

}
