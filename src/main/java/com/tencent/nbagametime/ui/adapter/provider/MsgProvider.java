/*
 * Shows notification messages in a list. Each row shows its text converted to half-width
 * characters, its time, an unread dot and a type-dependent video marker. Content and delete taps
 * are forwarded to an optional OnItemClickListener. Read state is looked up in Prefs under a key
 * built from the message id, and a delete tap writes a Prefs flag before the listener gets the row
 * position.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.Utils;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.MsgItem;

import me.drakeet.multitype.ItemViewBinder;

import rx.functions.Action1;

public class MsgProvider extends ItemViewBinder<MsgItem, MsgProvider.ViewHolder> {
    /**
     * May be null; both click handlers check it before calling.
     */
    private final OnItemClickListener listener;


    @Override protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MsgItem item) {
        bindItem(holder, item);
    }

    @NonNull @Override public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    public MsgProvider(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_msg, parent, false);

        return new ViewHolder(view);
    }

    protected void bindItem(ViewHolder holder, final MsgItem item) {
        RxView.clicks(holder.mLinearLayout).subscribe((Action1<Void>) v -> onContentClick(item, v));
        RxView.clicks(holder.mDelete).subscribe((Action1<Void>) v -> onDeleteClick(holder, item, v));
        // content must be non-null, because toHalfWidth calls toCharArray on it.
        holder.mTvContent.setText(toHalfWidth(item.content));
        holder.mTvTime.setText(item.time);

        // The dot is hidden when Prefs holds true for "pref_msg_readed" plus the item id. It is
        // shown otherwise, including when that key was never written.
        if (Prefs.with(Utils.getContext()).getBoolean("pref_msg_readed" + item.id, false)) {
            holder.mImgDot.setVisibility(View.INVISIBLE);
        } else {
            holder.mImgDot.setVisibility(View.VISIBLE);
        }

        // Types 103, 104 and 106 show the video marker. INVISIBLE rather than GONE keeps the
        // marker's space reserved for every type.
        if (TextUtils.equals(item.type, "103") || TextUtils.equals(item.type, "104") || TextUtils.equals(item.type,
                "106")) {
            holder.mImgVideo.setVisibility(View.VISIBLE);
        } else {
            holder.mImgVideo.setVisibility(View.INVISIBLE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_video) ImageView mImgVideo;
        @BindView(R.id.img_dot) ImageView mImgDot;
        @BindView(R.id.tv_content) TextView mTvContent;
        @BindView(R.id.tv_time) TextView mTvTime;
        @BindView(R.id.main) LinearLayout mLinearLayout;
        @BindView(R.id.ll_msg_delete) LinearLayout mDelete;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    private void onContentClick(MsgItem item, Void aVoid) {
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    private void onDeleteClick(ViewHolder holder, MsgItem item, Void aVoid) {
        // Stores true under the user's uin concatenated with the item id. It then passes the
        // holder's layout position at click time, not one captured at bind time.
        Prefs.with(holder.itemView.getContext()).putBoolean(LoginManager.getInstance().getUin() + item.id, true);
        if (listener != null) {
            listener.onItemDelete(holder.getLayoutPosition());
        }
    }

    public interface OnItemClickListener {
        /**
         * 内容区域点击
         */
        void onItemClick(MsgItem item);

        /**
         * 删除按钮点击
         */
        void onItemDelete(int position);
    }


    /**
     * 将字符串转化为半角
     */
    public static String toHalfWidth(String src) {
        //转化为半角
        char[] c = src.toCharArray();
        // 12288 (ideographic space) becomes an ASCII space, and 65281 to 65374, the full-width
        // forms of printable ASCII, are shifted down by 65248. For example, full-width 'A' (65313)
        // becomes 65 ('A'). Every other character, including the bounds 65280 and 65375, passes
        // through unchanged.
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }
}
