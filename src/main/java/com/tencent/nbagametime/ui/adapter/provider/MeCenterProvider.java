/*
 * Renders menu rows where each item shows a remotely loaded icon scaled to a fixed height and,
 * when tapped after a login check, opens its jump URL in a web page. onCreateViewHolder inflates
 * the row, and the holder records the icon's layout size. bindItem resets the icon, starts an
 * asynchronous Sketch load and subscribes to row clicks. The holder's boundItem field is written
 * on bind and read in the load callback, which keeps a late load from painting a recycled row.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.utils.DensityUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.MeRes;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.activity.WebActivity;

import me.drakeet.multitype.ItemViewBinder;
import me.panpf.sketch.Sketch;
import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.LoadListener;
import me.panpf.sketch.request.LoadResult;

import rx.functions.Action1;

public class MeCenterProvider extends ItemViewBinder<MeRes.ItemsBean, MeCenterProvider.ViewHolder> {

    @Override protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MeRes.ItemsBean item) {
        bindItem(holder, item);
    }

    @NonNull @Override protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup
            parent) {
        View view = inflater.inflate(R.layout.item_mecenter, parent, false);
        return new ViewHolder(view);
    }

    protected void bindItem(ViewHolder holder, final MeRes.ItemsBean item) {
        final Context context = holder.itemView.getContext();
        // The same LayoutParams object is reset here and resized later in the load callback, and
        // it is reassigned each time so the view lays out again.
        final ViewGroup.LayoutParams layoutParams = holder.icon.getLayoutParams();
        holder.boundItem = item;
        // Restores the layout's default size, because a recycled holder still carries the width
        // computed for its previous image.
        layoutParams.width = holder.defaultWidth;
        layoutParams.height = holder.defaultHeight;
        holder.icon.setLayoutParams(layoutParams);
        holder.icon.setImageDrawable(null);

        // The icon is cleared and resized to its layout default on bind. Only a successful load
        // for the item still bound to the holder sets the image and size.
        Sketch.with(context).load(item.icon, new LoadListener() {
            @Override public void onCompleted(@NonNull LoadResult loadResult) {
                // Reference comparison: if the holder was rebound to another item before this load
                // finished, the result is dropped.
                if (holder.boundItem != item) {
                    return;
                }
                final int iconWidth = loadResult.getImageAttrs().getWidth();
                final int iconHeight = loadResult.getImageAttrs().getHeight();

                // The icon gets a fixed height of dp2px(29) and a width that keeps the image's
                // aspect ratio, truncated by the int cast. For example, with a height of 58 px a
                // 200x100 image becomes 116x58.
                int heightScale = DensityUtil.dp2px(context, 29);
                layoutParams.width = ((int) (heightScale * (iconWidth * 1.0 / iconHeight)));
                layoutParams.height = heightScale;
                holder.icon.setLayoutParams(layoutParams);
                holder.icon.setImageBitmap(loadResult.getBitmap());
            }

            // On error, start or cancel nothing happens, so the icon stays empty at its default
            // size.
            @Override public void onError(@NonNull ErrorCause errorCause) {
            }

            @Override public void onStarted() {
            }

            @Override public void onCanceled(@NonNull CancelCause cancelCause) {
            }
        }).commit();


        RxView.clicks(holder.itemView).subscribe((Action1<Void>) v -> openJumpUrl(holder, item, v));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon) NBAImageView icon;
        MeRes.ItemsBean boundItem;
        final int defaultWidth;
        final int defaultHeight;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read once, right after binding, so these are the inflated layout's sizes before any
            // bind rescales the icon.
            defaultWidth = icon.getLayoutParams().width;
            defaultHeight = icon.getLayoutParams().height;
        }
    }


    /**
     * Does nothing unless requireLogin returns true. URLs containing "qmq" are also tracked and
     * opened with a different source tag and flag. All other URLs, including a null one, take the
     * else branch.
     */
    private static void openJumpUrl(ViewHolder holder, MeRes.ItemsBean item, Void aVoid) {
        if (!LoginManager.getInstance().requireLogin(holder.itemView.getContext())) {
            return;
        }
        if (item.jumpUrl != null && item.jumpUrl.contains("qmq")) {
            AdobeCount.sharedInstance().trackMyCenterHistory();
            WebActivity.start(holder.itemView.getContext(), item.jumpUrl, item.title, "\u6211\u7684",
                    "from_qiumiquan", true, false, false);
        } else {
            WebActivity.start(holder.itemView.getContext(), item.jumpUrl, item.title, "\u6211\u7684",
                    "from_me", true, true, false);
        }
    }
}
