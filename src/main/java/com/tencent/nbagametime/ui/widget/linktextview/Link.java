/*
 * Holds the text to link and how matches should look and react. Setters return the same object, so
 * calls can be chained.
 */
package com.tencent.nbagametime.ui.widget.linktextview;

import java.util.regex.Pattern;

public class Link {

    // The text to be linked
    private String text;

    // Regex Pattern
    private Pattern pattern;

    private OnClickListener clickListener;

    /**
     * 0 means no color of its own; ClickableLinkSpan then leaves the paint color alone.
     */
    private int textColor = 0;

    private TextStyle textStyle = TextStyle.NORMAL;

    private boolean underlined = true;

    /**
     * The order must match the Android Typeface style values 0 to 3, because LinkModifier passes
     * the ordinal to StyleSpan.
     */
    public enum TextStyle {
        NORMAL,
        BOLD,
        ITALIC,
        BOLD_ITALIC
    }

    public Link(String text) {
        this.text = text;
        // A link built from text has no pattern, so LinkModifier matches its text literally.
        this.pattern = null;
    }

    /**
     * Copies every field, including the listener. LinkModifier uses this to make one link per
     * regex match with the same look.
     */
    public Link(Link link) {
        this.text = link.getText();
        this.pattern = link.getPattern();
        this.clickListener = link.getClickListener();
        this.textColor = link.getTextColor();
        this.textStyle = link.getTextStyle();
        this.underlined = link.isUnderlined();
    }

    public String getText() {
        return text;
    }

    public Link setText(String text) {
        this.text = text;
        return this;
    }

    public Pattern getPattern() {
        return pattern;
    }

    public int getTextColor() {
        return textColor;
    }

    public Link setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public TextStyle getTextStyle() {
        return textStyle;
    }

    public boolean isUnderlined() {
        return underlined;
    }

    public Link setUnderlined(boolean underlined) {
        this.underlined = underlined;
        return this;
    }

    public OnClickListener getClickListener() {
        return clickListener;
    }

    public interface OnClickListener {
        void onLinkClicked(String value);
    }

}
