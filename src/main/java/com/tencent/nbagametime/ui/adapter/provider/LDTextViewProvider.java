/*
 * Renders one text block of an article detail as a list row. onBindViewHolder casts the holder and
 * calls bindText. bindText builds the text with FacesUtil from the block's info and attr, makes
 * its spans clickable and picks a font size. The size comes from the stored user setting unless
 * the provider was constructed with adjustFontSize false.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.utils.Prefs;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.utils.FacesUtil;

import me.drakeet.multitype.ItemViewBinder;

public class LDTextViewProvider extends ItemViewBinder<LItem.Content,RecyclerView.ViewHolder>{

    /**
     * When false, every row uses a fixed 16sp and the stored size preference is ignored.
     */
    private boolean adjustFontSize = true;
    public LDTextViewProvider() {
    }

    public LDTextViewProvider(boolean adjustFontSize) {
        this.adjustFontSize = adjustFontSize;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createViewHolder(layoutInflater,viewGroup);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull LItem.Content content) {
        bindText((ViewHolder) viewHolder,content);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_latest_detail_text)
        TextView text;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    protected ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_latest_detail_text,viewGroup,false);
        return new ViewHolder(view);
    }

    protected void bindText(ViewHolder holder, LItem.Content content) {
        Context context = holder.itemView.getContext();

        // LinkMovementMethod lets clickable spans in the formatted text respond to taps.
        holder.text.setMovementMethod(LinkMovementMethod.getInstance());
        holder.text.setText(FacesUtil.formatFaces(context,content.info,content.attr));

        // 设置字体大小
        float textSize = 16;
        if (adjustFontSize) {
            // Stored setting -1 gives 12sp, 0 or no stored value gives 16sp, and 1 gives 24sp; any
            // other stored number falls through and keeps the 16sp default.
            switch (Prefs.get(context).getInt("key_textsize", 0)) {
                case -1: // 小
                    textSize = 12;
                    break;
                case 0: // 默认
                    textSize = 16;
                    break;
                case 1: // 大
                    textSize =24;
                    break;
            }
        }

        // The size is applied in SP units, so it also scales with the system font-scale setting.
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

    }
}
