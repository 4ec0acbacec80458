/*
 * Supplies list rows for a FAQ suggestion spinner from a list of strings, and colors the first
 * match of a search key inside each row. getView reuses row views through a ViewHolder stored in
 * the view's tag. When the key is empty or does not occur in a row, that row shows plain text.
 */
package com.lornetec.live800lib.live800sdk.lib.inputview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornetec.live800sdk.SdkConstants;

import java.util.List;

public class FaqSpinnerAdapter extends BaseAdapter {

    private Context mContext;
    List<String> data;
    /**
     * The text to highlight; null or empty turns highlighting off.
     */
    private String key;

    public FaqSpinnerAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.data = data;
    }
    @Override
    public int getCount() {
        return data.size();
    }


    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the ID, so IDs are not stable if the list changes.
        return i;
    }
    public String getKey() {
        return key;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        String content = data.get(i);
        ViewHolder viewHolder;
        // A new row is inflated only when there is no view to recycle; recycled rows get their
        // holder back from the tag.
        if (view == null ){
            view = View.inflate(mContext, SdkConstants.layoutEnterSet.faqSpinnerItemLayout,null);
            viewHolder = new ViewHolder();
            viewHolder.tv = view.findViewById(SdkConstants.idEnterSet.textViewId);
        view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (!TextUtils.isEmpty(key)){
            SpannableStringBuilder spn = new SpannableStringBuilder(content);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF5151"));
            // Only the first match is colored: for "how to pay" with key "pay", characters 7 to 10
            // are colored.
            int indexOf = content.indexOf(key);
            if (indexOf == -1){
                viewHolder.tv.setText(content);
                return view;
            }
            spn.setSpan(span,indexOf,indexOf+key.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.tv.setText(spn);
        }else {
            viewHolder.tv.setText(content);
        }
        return view;
    }
    class ViewHolder{
        TextView tv;
    }
    /**
     * Rows already shown keep their old highlighting; the new key applies only to rows bound after
     * this call.
     */
    public void setKey(String key) {
        this.key = key;
    }
}
