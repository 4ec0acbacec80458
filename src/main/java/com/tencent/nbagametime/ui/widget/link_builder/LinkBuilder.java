/*
 * Colours every occurrence of each added link's text inside a text view's current text. on() wraps
 * the view, and addLink collects links in order. build() reads the text once, lays a span over
 * each match and writes the spanned copy back, so links added after build() show only when it runs
 * again.
 */
package com.tencent.nbagametime.ui.widget.link_builder;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the links added to it over a text view's current text: each occurrence of a link's text
 * gets the link's colour (and underline when set).
 */
public class LinkBuilder {
    private final TextView textView;
    private final List<Link> links = new ArrayList<>();

    private LinkBuilder(TextView textView) {
        this.textView = textView;
    }

    public static LinkBuilder on(TextView textView) {
        return new LinkBuilder(textView);
    }

    public LinkBuilder addLink(Link link) {
        links.add(link);
        return this;
    }

    public void build() {
        CharSequence text = textView.getText();
        // Null or empty text leaves nothing to span, and the view is left as it is.
        if (TextUtils.isEmpty(text)) return;
        SpannableString spannable = new SpannableString(text);
        // Matches are found in the plain string, whose indexes line up with the spannable made
        // from the same text.
        String plain = text.toString();
        for (final Link link : links) {
            // An empty link text would make indexOf return the same index forever, so skipping it
            // also keeps the loop below finite.
            if (TextUtils.isEmpty(link.text)) continue;
            int start = plain.indexOf(link.text);
            while (start >= 0) {
                int end = start + link.text.length();
                spannable.setSpan(new CharacterStyle() {
                    @Override
                    public void updateDrawState(TextPaint tp) {
                        tp.setColor(link.textColor);
                        tp.setUnderlineText(link.underlined);
                    }
                }, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Searching on from end gives matches that do not overlap: in "aaaa" the link "aa"
                // is spanned at 0–2 and 2–4, never at 1–3.
                start = plain.indexOf(link.text, end);
            }
        }
        textView.setText(spannable);
    }
}
