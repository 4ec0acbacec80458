/*
 * A TextView that shows linkText with clickable, styled links. Callers set the text and add links,
 * then applyLinks runs a TEXT_VIEW LinkModifier and displays its result.
 */
package com.tencent.nbagametime.ui.widget.linktextview;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LinkableTextView extends TextView {

    private List<Link> links = new ArrayList<>();
    private LinkModifier linkModifier;
    private String linkText;


    public LinkableTextView(Context context) {
        super(context);
        init();
    }


    public LinkableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public LinkableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        setMovementMethod(LinkMovementMethod.getInstance());
        linkModifier = new LinkModifier(LinkModifier.ViewType.TEXT_VIEW);
    }

    public LinkableTextView setLinkText(String text) {
        linkText = text;
        // Text must be set here rather than through setText, because only this path reaches the
        // modifier that refresh reads.
        linkModifier.setText(text);
        return this;
    }

    public LinkableTextView addLink(Link link) {
        links.add(link);
        linkModifier.setLinks(links);
        return this;
    }

    public LinkableTextView addLinks(List<Link> links) {
        this.links.addAll(links);
        linkModifier.setLinks(this.links);
        return this;
    }

    public List<Link> getFoundLinks() {
        return linkModifier.getFoundLinks();
    }

    /**
     * Call this after setLinkText and addLink; links added later show up only on the next call.
     */
    public LinkableTextView applyLinks() {
        linkModifier.refresh();
        CharSequence spannable = linkModifier.getSpannable();
        if (spannable != null) {
            setText(spannable);
        } else {
            // When no link is found, no spannable is built, so the plain text is shown.
            setText(linkText);
        }
        return this;
    }
}
