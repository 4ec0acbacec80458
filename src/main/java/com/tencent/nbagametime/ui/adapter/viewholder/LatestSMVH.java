/*
 * Binds one social post into a row with avatar, author name, timestamp, source label and value,
 * emoji-parsed text and an optional image grid. Each bind sets up three separate throttled click
 * streams. The avatar notifies the adapter and opens the section page, and the name opens the
 * section page only. The rest of the row opens the post URL and reports an analytics event. Every
 * page opens in WebActivity with OneActivity's current tab and the "from_latest" marker.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.LatestSMBean.Item;
import com.tencent.nbagametime.pvcount.MTAConstantPool;
import com.tencent.nbagametime.pvcount.MTAPropty;
import com.tencent.nbagametime.ui.activity.OneActivity;
import com.tencent.nbagametime.ui.activity.WebActivity;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.ui.widget.NineGridlayoutMatchLive;
import com.tencent.nbagametime.utils.DateUtil;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.FacesUtil;
import com.tencent.nbagametime.utils.ListUtil;
import com.tencent.nbagametime.utils.ViewUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LatestSMVH extends BaseRvViewHolder<List<Item>> {
    private RoundedImageView avatar;
    private ImageView vipIcon;
    private TextView screenName;
    private TextView time;
    private TextView sourceText;
    private TextView sourceValue;
    private TextView content;
    private NineGridlayoutMatchLive imageGrid;

    private BaseAdapter adapter;

    public LatestSMVH(BaseAdapter adapter, ViewGroup parent) {
        super(adapter.getInflater(), parent, R.layout.item_latestsm);
        this.adapter = adapter;
        itemView.setBackgroundResource(R.drawable.bg_ripple);

        avatar = findView(R.id.avatar);
        vipIcon = findView(R.id.vip_icon);
        screenName = findView(R.id.screen_name);
        time = findView(R.id.time);
        sourceText = findView(R.id.source_text);
        sourceValue = findView(R.id.source_value);
        content = findView(R.id.content);
        imageGrid = findView(R.id.image_grid);
    }

    @Override
    public void bindPosition(List<Item> list, int position) {
        Item item = list.get(position);
        //头像
        int size = DensityUtil.dpToPx(getContext(), 45);
        ViewUtil.loadImageResized(avatar, item.Fprofile_image_url, R.drawable.ic_avatar_96dp, size, size);

        screenName.setText(item.Fscreen_name);
        // Fpub_time is a numeric timestamp held as a string. A non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        String s = DateUtil.formatTimestamp(Long.parseLong(item.Fpub_time), "yyyy-MM-dd HH:mm");
        time.setText(s);

        sourceText.setText(item.from.text);
        sourceValue.setText(item.from.value);

        /**content处理*/
        content.setText(FacesUtil.parseFaces(getContext(), item.Fabstract, content));
        // An empty image list hides the grid with GONE so the row collapses. Otherwise the grid is
        // shown and given the list.
        if (ListUtil.isEmpty(item.Fimages)) {
            imageGrid.setVisibility(View.GONE);
        } else {
            imageGrid.setVisibility(View.VISIBLE);
            imageGrid.setImagesData(item.Fimages);
        }

        // Only an isVip of "1" shows the badge. Any other value hides it.
        if (item.isVip.equals("1")) {
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            vipIcon.setVisibility(View.GONE);
        }

        // Each subscription drops repeat clicks within 800 ms of the first. Because the avatar and
        // the name get their own click listeners, taps on them are handled there rather than by
        // the row listener.
        RxView.clicks(avatar).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(aVoid -> onItemClicked(position, item, aVoid));
        RxView.clicks(screenName).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(aVoid -> onSectionClicked(item, aVoid));
        RxView.clicks(itemView).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(aVoid -> onUrlClicked(item, aVoid));
    }

    /**
     * Notifies the adapter with the avatar as the clicked view and then opens the section page
     * itself, so one tap does both.
     */
    final void onItemClicked(int datPo, Item item, Void aVoid) {
        adapter.onItemClick(avatar, datPo, item);
        WebActivity.start(getContext(), item.Fsection_url, getContext().getString(R.string.sm), OneActivity.currentTab, "from_latest");//标志位代表是否从资讯界面进入
    }

    final void onSectionClicked(Item item, Void aVoid) {
        WebActivity.start(getContext(), item.Fsection_url, getContext().getString(R.string.sm), OneActivity.currentTab, "from_latest");
    }

    /**
     * Opens the post URL and logs the latest-feed event with the value for this row type. The
     * avatar and name paths log nothing.
     */
    private void onUrlClicked(Item item, Void aVoid) {
        WebActivity.start(getContext(), item.Furl, getContext().getString(R.string.sm), OneActivity.currentTab, "from_latest");
        MTAPropty.getInstance().reportEvent(MTAConstantPool.EVENT_LATEST, MTAConstantPool.KEY_LATEST, MTAConstantPool.VALUE_LATEST_SM);
    }
}
