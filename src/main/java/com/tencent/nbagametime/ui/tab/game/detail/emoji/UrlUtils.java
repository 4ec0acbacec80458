package com.tencent.nbagametime.ui.tab.game.detail.emoji;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Puts a chat message's text into its row's text view with its links made clickable (in no file
 * of the first commit; written from its caller, ChatAdapter): HTML text ("href" links) through
 * Html, plain text with its web addresses linked.
 */
public class UrlUtils {

    public static TextView handleHtmlText(TextView textView, String content) {
        textView.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return textView;
    }

    public static TextView handleText(TextView textView, String content) {
        textView.setText(content);
        Linkify.addLinks(textView, Linkify.WEB_URLS);
        return textView;
    }
}
