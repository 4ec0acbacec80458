/*
 * A clickable span that colors and underlines its text from a Link. On a tap, it passes the linked
 * text to the Link's listener.
 */
package com.tencent.nbagametime.ui.widget.linktextview;

import androidx.annotation.NonNull;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.tencent.nbagametime.ui.widget.linktextview.util.Range;

public class ClickableLinkSpan extends ClickableSpan {

    private Link link;
    private Range range;

    public ClickableLinkSpan(Link link, Range range) {
        this.link = link;
        this.range = range;
    }

    @Override
    public void onClick(View widget) {
        // Reads the clicked text back from the view at the stored range, so that range must still
        // fit the view's current text.
        Spanned s = (Spanned) ((TextView) widget).getText();
        if (link.getClickListener() != null) {
            link.getClickListener().onLinkClicked(s.subSequence(range.start, range.end).toString());
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Only a non-zero color is applied; underlining is always taken from the link.
        if (link.getTextColor() != 0) {
            ds.setColor(link.getTextColor());
        }
        ds.setUnderlineText(link.isUnderlined());
    }
}
