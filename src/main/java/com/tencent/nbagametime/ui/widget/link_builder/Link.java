package com.tencent.nbagametime.ui.widget.link_builder;

/**
 * One piece of a text view's text drawn as a link: its colour, the colour while pressed, and
 * whether it is underlined. LinkBuilder applies it to every place the text occurs.
 */
public class Link {
    final String text;
    int textColor;
    int textColorOfHighlightedLink;
    boolean underlined = true;

    public Link(String text) {
        this.text = text;
    }

    public Link setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public Link setTextColorOfHighlightedLink(int color) {
        this.textColorOfHighlightedLink = color;
        return this;
    }

    public Link setUnderlined(boolean underlined) {
        this.underlined = underlined;
        return this;
    }
}
