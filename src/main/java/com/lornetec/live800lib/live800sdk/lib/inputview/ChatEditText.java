/*
 * An EditText that converts pasted clipboard text into emoticon content and gives a single line of
 * text a taller height. The paste path runs the first clipboard item through the EmoticonConfig
 * set by setEmoticonConfig, then inserts the result in place of the selection. onMeasure adds
 * extra height whenever there is at most one line, and caches the resulting height once the view
 * has been laid out.
 */
package com.lornetec.live800lib.live800sdk.lib.inputview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lornetec.live800lib.live800sdk.lib.inputview.config.EmoticonConfig;
import com.lornetec.live800lib.util.DisplayUtil;

public class ChatEditText extends EditText {

    //表情配置
    private EmoticonConfig emoticonConfig;

    /**
     * Height in pixels reused for single-line measures; 0 until the view first has a height.
     */
    private int singleLineHeight;

    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EmoticonConfig getEmoticonConfig() {
        return emoticonConfig;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int lineCount = getLineCount();
        int measureHeight = getMeasuredHeight();
        if (lineCount <= 1){
            if (singleLineHeight > 0){
                this.setMeasuredDimension(getMeasuredWidth(), singleLineHeight);
            }else {
                float textSize = getTextSize();
                // Adds 0.8 times the text size, truncated when stored in the int. For example, a
                // 40 px text size adds 32 px.
                measureHeight += 1.8f * textSize - textSize;
                this.setMeasuredDimension(getMeasuredWidth(), measureHeight);
                if (getHeight() > 0){
                    // getHeight reflects the last layout, so the cache fills on a measure pass
                    // after the first layout, not on the first pass.
                    singleLineHeight = getHeight();
                }
            }
        }
    }

    //重写onTextContextMenuItem方法实现对粘贴表情转换问题
    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            ClipboardManager cbm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Whenever the clipboard is missing or its first item has no text, the platform's
            // normal paste runs instead.
            if (cbm == null) {
                return super.onTextContextMenuItem(id);
            }
            ClipData clipData = cbm.getPrimaryClip();
            if (clipData == null || clipData.getItemCount() <= 0 ||
                    TextUtils.isEmpty(clipData.getItemAt(0).getText())) {
                return super.onTextContextMenuItem(id);
            } else {
                CharSequence charSequence = clipData.getItemAt(0).getText();
                Editable editable = getEditableText();
                // The converter takes the current text size converted from pixels to dp.
                SpannableString spannableString = emoticonConfig.onContent2Emoticon(charSequence.toString(),
                        DisplayUtil.px2dp(getTextSize()));
                int start = 0;
                int end = editable.length();
                // Without focus, the range stays 0 to length, so the paste replaces all of the
                // existing text. With focus, it replaces the selection, whichever direction it was
                // made in.
                if (isFocused()) {
                    int selStart = getSelectionStart();
                    int selEnd = getSelectionEnd();
                    start = Math.max(0, Math.min(selStart, selEnd));
                    end = Math.max(0, Math.max(selStart, selEnd));
                }
                // Putting the cursor at end and then deleting start..end leaves the cursor at
                // start, which is where getSelectionEnd puts the insertion.
                Selection.setSelection(editable, end);
                editable.replace(start, end, "");
                editable.insert(getSelectionEnd(), spannableString);
                // Returning true stops the platform's own paste from running as well.
                return true;
            }
        }
        return super.onTextContextMenuItem(id);
    }

    public void setEmoticonConfig(EmoticonConfig emoticonConfig) {
        this.emoticonConfig = emoticonConfig;
    }
}
