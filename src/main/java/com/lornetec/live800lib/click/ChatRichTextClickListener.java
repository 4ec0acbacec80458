/*
 * Routes each kind of rich-text click in a chat message to a ClickAction. Image, phone-number and
 * plain-URL clicks go to actions built in the constructor. Anchor-label clicks go to a protocol
 * action that is given the chatting presenter.
 */
package com.lornetec.live800lib.click;

import android.view.View;

import com.lornetec.live800lib.live800sdk.lib.imessage.util.richtext.RichTextClickListener;
import com.lornetec.live800lib.live800sdk.ui.activity.ChattingPresenter;

public class ChatRichTextClickListener implements RichTextClickListener {

    private final ChattingPresenter presenter;
    private final ClickAction phoneAction;
    private final ClickAction urlAction;
    private final ClickAction imageAction;
    /**
     * Not final: it is built on the first anchor-label click, so the presenter is only wrapped
     * once it is needed.
     */
    private ClickAction protocolAction;

    public ChatRichTextClickListener(ChattingPresenter presenter) {
        this.presenter = presenter;
        this.phoneAction = new PhoneClickAction();
        this.urlAction = new UrlClickAction();
        this.imageAction = new ImageClickAction();
    }

    @Override
    public void onALabelClick(long id, View v, String content, String url, String Title) {
        if(null == protocolAction){
            protocolAction = new ProtocolClickAction(presenter);
        }
        // Only the url reaches the action; the content and Title arguments are dropped.
        protocolAction.onLinkClick(id, v, url);
    }

    @Override
    public void onImageClick(long id, View v, String url) {
        imageAction.onLinkClick(id, v, url);
    }

    @Override
    public void onPhoneNumberClick(long id, View v, String phoneNumber) {
        phoneAction.onLinkClick(id, v, phoneNumber);
    }

    @Override
    public void onURLClick(long id, View v, String url) {
        urlAction.onLinkClick(id, v, url);
    }
}
