/*
 * Renders one status row of a comment list from an LComment.Status. Its three flags decide
 * independently whether the empty text, progress view and error view are visible, so several, or
 * none, can show at once. Tapping the error view posts an EventCommentReload on the default
 * EventBus, and the reload happens wherever that event is handled. The empty-view theme is applied
 * on every bind.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.LComment;
import com.tencent.nbagametime.model.event.EventCommentReload;
import com.tencent.nbagametime.utils.ThemeUtils;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class LDCommentPlaceHolderProvider extends ItemViewBinder<LComment.Status, LDCommentPlaceHolderProvider.ViewHolder>{

    /**
     * Views are filled by ButterKnife.bind, so all four ids must exist in the inflated placeholder
     * layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_ld_comment_emtpy)
        TextView tvEmpty;
        @BindView(R.id.layout_ld_comment_progress)
        View progressView;
        @BindView(R.id.layout_ld_error)
        View errorView;
        @BindView(R.id.empty_wifi)
        ImageView emptyWifi;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_ld_comment_empty, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LComment.Status status) {
        holder.itemView.getContext();
        holder.tvEmpty.setVisibility(status.showEmpty ? View.VISIBLE : View.GONE);
        holder.progressView.setVisibility(status.showProgress ? View.VISIBLE : View.GONE);
        holder.errorView.setVisibility(status.showError ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind. It reads nothing from status, so any recycled
        // holder posts the same event.
        holder.errorView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault().post(new EventCommentReload());
            }
        });
        applyTheme(holder);
    }

    /**
     * The empty text and the wifi image are styled together by ThemeUtils.
     */
    private void applyTheme(ViewHolder holder) {
        ThemeUtils.setEmptyViewTheme(holder.tvEmpty, holder.emptyWifi);
    }
}
