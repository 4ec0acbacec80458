/*
 * Shows a link row with a thumbnail and description. A throttled click checks login when the link
 * asks for it, then posts an EventShowHalf carrying an Intent of web page settings on the default
 * EventBus. Opening the page is left to whoever subscribes to that event. The create and bind
 * callbacks delegate to createViewHolder and bindLink.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.event.EventShowHalf;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class LDLinkViewProvider extends ItemViewBinder<LItem.Links, RecyclerView.ViewHolder> {

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_latest_detail_link, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, LItem.Links item) {
        bindLink((ViewHolder) holder, item);
    }

    protected void bindLink(ViewHolder holder, final LItem.Links links) {
        final Context context = holder.itemView.getContext();
        // The launcher drawable serves as both the loading and the error image for the thumbnail.
        holder.ivLinkImg.getOptions().setLoadingImage(R.drawable.launcher);
        holder.ivLinkImg.getOptions().setErrorImage(R.drawable.launcher);
        holder.ivLinkImg.loadImage(links.imgUrl);
        holder.text.setText(links.linkDesc);
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {

                // Maps h5Type to a source tag sent with the intent. "ttnba", "qmq" and "nbastore"
                // get their own tags, and any other value, null included, falls back to
                // "from_latest_banner".
                String from;
                if (TextUtils.equals(links.h5Type, "ttnba")) {
                    from = "from_day_day_nba";
                } else if (TextUtils.equals(links.h5Type, "qmq")){
                    from = "from_qiumiquan";
                } else if (TextUtils.equals(links.h5Type, "nbastore")){
                    from = "from_nba_store";
                } else {
                    from = "from_latest_banner";
                }
                
                // Only needLogin equal to "1" triggers the check. A user who is not logged in is
                // sent to login and no event is posted, so the click must be repeated after
                // logging in.
                if (TextUtils.equals(links.needLogin, "1")) {// 需要登录
                    if (!LoginManager.getInstance().isNbaLogin()) {
                        LoginManager.getInstance().requireLogin(context); // 去登录
                        return;
                    }
                }
                
                // Token use and the title bar are switched off and sharing is on; the back label
                // comes from a string resource.
                Intent intent = new Intent();
                intent.putExtra("web_url", links.linkUrl);
                intent.putExtra("web_back", context.getString(R.string.title_back));
                intent.putExtra("web_title", links.h5Title);
                intent.putExtra("from", from);
                intent.putExtra("web_needtoken", false);// H5需要token
                intent.putExtra("web_needshare", true);
                intent.putExtra("web_showtitle", false);// 显示标题
                
                EventBus.getDefault().post(new EventShowHalf(intent));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_link_img)NBAImageView ivLinkImg;
        @BindView(R.id.tv_latest_detail_link)TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
