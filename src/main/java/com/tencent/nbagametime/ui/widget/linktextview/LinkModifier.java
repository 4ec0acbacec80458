/*
 * Marks each occurrence of each Link in a text with a ClickableLinkSpan and a StyleSpan. refresh
 * drives the work. collectLinks turns each link with a pattern into one copy per regex match.
 * processPlainLinks gives each plain link one entry per literal occurrence. applyLink then spans
 * every occurrence of each entry's text. setText (for a text view) or setSpannable (for an edit
 * text) must be called before refresh.
 */
package com.tencent.nbagametime.ui.widget.linktextview;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;

import com.tencent.nbagametime.ui.widget.linktextview.util.Range;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkModifier {

    /**
     * For an edit text this is the live editable itself; for a text view it is rebuilt from text
     * on each refresh.
     */
    private Spannable spannable;
    private List<Link> links = new ArrayList<>();
    private List<Link> foundLinks = new ArrayList<>();
    private String text;
    private ViewType viewType;

    public enum ViewType {
        TEXT_VIEW,
        EDIT_TEXT
    }

    public LinkModifier(ViewType viewType) {
        this.viewType = viewType;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public List<Link> getFoundLinks() {
        return foundLinks;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Spannable getSpannable() {
        return spannable;
    }

    public void setSpannable(Spannable spannable) {
        this.spannable = spannable;
    }

    public void applyLink(Link link) {
        if (spannable == null) {
            // Created lazily from text when the first link is applied, so for a text view a
            // refresh that finds no links leaves it null.
            spannable = SpannableString.valueOf(text);
        }
        applyLinkToSpannable(spannable, link);
    }

    private void applyLinkToSpannable(Spannable spannable, Link link) {
        Pattern p = Pattern.compile(Pattern.quote(link.getText()));
        Matcher m = p.matcher(text);
        while (m.find()) {
            final int start = m.start();
            if (start >= 0) {
                // Example: in "go see NBA now" the link "NBA" gives start 7 and end 10.
                int end = start + link.getText().length();
                applySpan(link, new Range(start, end), spannable);
            }
        }
    }

    private void applySpan(Link link, Range range, Spannable spannable) {
        ClickableLinkSpan clickableLinkSpan = new ClickableLinkSpan(link, range);
        spannable.setSpan(clickableLinkSpan, range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(link.getTextStyle().ordinal());
        spannable.setSpan(styleSpan, range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void clearSpans() {
        // Removes every ClickableSpan and StyleSpan on the text, whatever added them, so links can
        // be reapplied without piling up.
        ClickableSpan[] spans = spannable.getSpans(0, spannable.length(), ClickableSpan.class);
        for (ClickableSpan span : spans) {
            spannable.removeSpan(span);
        }
        StyleSpan[] styleSpans = spannable.getSpans(0, spannable.length(), StyleSpan.class);
        for (StyleSpan span : styleSpans) {
            spannable.removeSpan(span);
        }
    }

    public void collectLinks() {
        foundLinks.clear();
        foundLinks.addAll(links);
        // l counts only the original entries. Regex copies are appended past it, and each removal
        // shrinks it, so i does not advance after a removal.
        for (int i = 0, l = foundLinks.size(); i < l; ) {
            final Link link = foundLinks.get(i);
            if (link.getPattern() != null) {
                addRegexMatches(link);
                foundLinks.remove(i);
                l--;
            } else {
                i++;
            }
        }
    }

    private void addRegexMatches(Link linkSpec) {
        Matcher m = linkSpec.getPattern().matcher(text);
        while (m.find()) {
            // Each copy keeps the original's pattern and look, but its text is the exact matched
            // string, which is later applied literally.
            Link newSpec = new Link(linkSpec).setText(m.group());
            foundLinks.add(newSpec);
        }
    }

    private void processPlainLinks() {
        // Here the plain links sit before the regex copies. Each plain link is replaced by one
        // entry per literal occurrence, and a link whose text never occurs drops out.
        for (int i = 0, l = foundLinks.size(); i < l; ) {
            final Link link = foundLinks.get(i);
            if (link.getPattern() == null) {
                addPlainMatches(link);
                foundLinks.remove(i);
                l--;
            } else {
                i++;
            }
        }
    }

    private void addPlainMatches(Link link) {
        Pattern p = Pattern.compile(Pattern.quote(link.getText()));
        Matcher m = p.matcher(text);
        while (m.find()) {
            foundLinks.add(link);
        }
    }

    public void refresh() {
        if (viewType == ViewType.EDIT_TEXT) {
            // An edit text re-reads its current content and strips the old spans, because the
            // editable keeps them between edits.
            text = spannable.toString();
            clearSpans();
        } else {
            // A text view starts each refresh from a fresh SpannableString, which applyLink
            // creates.
            spannable = null;
        }
        collectLinks();
        processPlainLinks();
        for (Link link : foundLinks) {
            applyLink(link);
        }
    }
}
