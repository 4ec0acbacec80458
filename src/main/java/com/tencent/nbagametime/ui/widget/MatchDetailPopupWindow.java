/*
 * Shows a full-width blurred popup listing games, loaded on demand through the presenter. On show
 * the window requests data for the stored date only while its list is empty, and setItems takes
 * the outcome, switching the state layout to error or content and highlighting one game. setDate
 * should therefore be called before the popup is shown. Showing and dismissing also rotate the
 * drop-down arrow and post EventEggController with false and true respectively.
 */
package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mmin18.widget.RealtimeBlurView;
import com.midavel.base.base.BaseRvAdapter;
import com.midavel.nbasdk.bean.GameInfo;
import com.midavel.nbasdk.bean.SdkGameInfo;
import com.jalmetec.library.utils.ConvertUtil;
import com.jalmetec.library.widget.RelativePopupWindow;
import com.jalmetec.library.widget.flowlayout.ContentStateLayout;
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.component.detail.game.MatchDetailFPresenter;
import com.tencent.nbagametime.events.EventEggController;
import com.tencent.nbagametime.ui.binder.MdPopItemViewProvider;

import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class MatchDetailPopupWindow extends RelativePopupWindow {


    /**
     * Length in milliseconds of the arrow rotation.
     */
    private final static long ANIM_DURATION = 350;
    /**
     * Row of the game last matched by updateSelection; stays 0 until a match is found.
     */
    private int scrollPosition;
    private Items mItems = new Items();
    private BaseRvAdapter mAdapter;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private ImageView mIvDropDown;
    private String date;
    private ContentStateLayout mFlowLayout;
    private MatchDetailFPresenter mPresenter;

    public MatchDetailPopupWindow(Context context, ImageView mIvDropDown, MatchDetailFPresenter presenter) {

        super(context);

        mContext = context;
        this.mIvDropDown = mIvDropDown;

        mPresenter = presenter;
        // Inflated with no parent, so the size comes from the setWidth and setHeight calls below.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_match_detail_header, null);
        RealtimeBlurView blurView = view.findViewById(R.id.blur);
        blurView.setOverlayColor(ContextCompat.getColor(context, R.color.colorOverLay));
        blurView.setBlurRadius(ConvertUtil.dp2px(context, (float) 10));
        setContentView(view);

        setFocusable(true);
        setOutsideTouchable(true);
        // Colour 0 gives a fully transparent background.
        setBackgroundDrawable(new ColorDrawable(0));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        mRecyclerView = view.findViewById(R.id.rv_md_popup);
        // The state layout's id comes from the library's resource class.
        mFlowLayout = view.findViewById(com.midavel.live800lib.R.id.flow_layout);

        bindData();
    }

    private void bindData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter = new BaseRvAdapter(mItems);
        // Only GameInfo items are rendered, through MdPopItemViewProvider.
        mAdapter.register(GameInfo.class, new MdPopItemViewProvider());
        mRecyclerView.setAdapter(mAdapter);

        // Only the error placeholder retries; it shows the progress state and requests the same
        // date again.
        mFlowLayout.setPlaceHolderClickListener(new PlaceHolderClickListener() {
            @Override
            public void onClick(@NotNull View view, @NotNull int status) {
                // Only the error placeholder retries; it shows the progress state and requests the
                // same date again.
                if (status == ContentStateLayout.ERROR) {
                    mFlowLayout.setMode(ContentStateLayout.PROGRESS);
                    mPresenter.requestPopData(date);
                }
            }
        });
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new EventEggController(true));

                if (mIvDropDown != null)
                    mIvDropDown.animate().rotation(0).setDuration(ANIM_DURATION);
            }
        });
        setOnShowListener(() -> {
            // The arrow turns to -180 degrees while open and back to 0 on dismiss.
            EventBus.getDefault().post(new EventEggController(false));

            if (mIvDropDown != null)
                mIvDropDown.animate().rotation(-180).setDuration(ANIM_DURATION);

            // A loaded list is reused on later opens; a failed first load leaves the list empty,
            // so the next open requests again.
            if (mItems.isEmpty()) {
                mFlowLayout.setMode(ContentStateLayout.PROGRESS);
                mPresenter.requestPopData(date);
            }
        });
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * A dateMatchPos of -1 means no game is highlighted and no scroll happens; for example 2 with
     * five games marks and scrolls to the third.
     */
    public void setItems(Throwable throwable, List<GameInfo> gameInfoList, int dateMatchPos) {
        if (throwable != null) {
            mFlowLayout.setMode(ContentStateLayout.ERROR);
        } else {
            mFlowLayout.setMode(ContentStateLayout.CONTENT);
            mItems.clear();
            mItems.addAll(gameInfoList);

            //高亮选中的
            if (dateMatchPos != -1 && dateMatchPos < gameInfoList.size()) {
                gameInfoList.get(dateMatchPos).setCurrentOne(true);
            }
            mAdapter.notifyDataSetChanged();

            //scroll current
            if (dateMatchPos != -1) {
                // The 300 ms delay lets the refreshed list lay out its rows before scrolling.
                mRecyclerView.postDelayed(() -> mRecyclerView.smoothScrollToPosition(dateMatchPos), 300);
            }
        }
    }

    /**
     * Marks the SdkGameInfo whose id equals gameId as current and clears the flag on all others;
     * items of other types are skipped.
     */
    public void updateSelection(String gameId) {

        for (int i = 0; i < mItems.size(); i++) {
            Object model = mItems.get(i);
            if (model instanceof SdkGameInfo) {
                if (TextUtils.equals(((SdkGameInfo) model).getGameId(), gameId)) {
                    ((SdkGameInfo) model).setCurrentOne(true);
                    // Without a match scrollPosition keeps its previous value, so the scroll goes
                    // back to the last selected row.
                    scrollPosition = i;
                } else {
                    ((SdkGameInfo) model).setCurrentOne(false);
                }
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // Posting defers the scroll until after the notify pass has run.
        mRecyclerView.post(() -> mRecyclerView.smoothScrollToPosition(scrollPosition));
    }
}
