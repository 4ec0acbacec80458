/*
 * Shows one link row in the detail list, with its description text and a top margin that depends
 * on whether it is the first link. A click on the row, throttled to 800 ms, opens WebActivity.
 * WebActivity receives the link URL, the H5 title, the "back" label and the source tag
 * "from_other_link".
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.LatestDetailData;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.utils.AndroidThrottleFirst;
import com.tencent.nbagametime.utils.DensityUtil;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class LatestDetailLinkItemVH extends BaseRvViewHolder<LatestDetailData.Content> {
    private TextView linkView;
    private BaseAdapter adapter;

    public LatestDetailLinkItemVH(BaseAdapter adapter, ViewGroup parent) {
        super(adapter.getContext(), parent, R.layout.item_latest_detail_link);
        this.adapter = adapter;
        linkView = findView(R.id.tv_link);
    }

    @Override
    public void bind(LatestDetailData.Content data, int position) {

        if (data != null) {
            // Only the first link gets a 15 dp top margin. Every other row resets it to 0, because
            // recycled holders keep their old layout params.
            if (data.isFirstLink)  {
               // The cast relies on the row sitting in a RecyclerView, whose children carry
               // RecyclerView.LayoutParams.
               RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                params.topMargin = DensityUtil.dp2px(getContext(), 15);
                itemView.setLayoutParams(params);
            } else {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                params.topMargin = 0;
                itemView.setLayoutParams(params);
            }
            linkView.setText(data.linkDesc);
        }
        RxView.clicks(itemView)
                .lift(new AndroidThrottleFirst<>(800, TimeUnit.MILLISECONDS))
                .subscribe((Action1<Void>) aVoid -> onLinkClick(data, aVoid));
    }

    private void onLinkClick(LatestDetailData.Content data, Void aVoid) {
        // The "back" string resource is resolved on each click and passed along with the URL,
        // title and source tag.
        WebActivity.start(getContext(), data.linkUrl, data.h5Title, getContext().getString(R.string.back), "from_other_link");
    }
}
