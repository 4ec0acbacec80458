package com.lornetec.live800lib.click;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;
import com.lornetec.live800lib.live800sdk.request.RoutingInfo;
import com.lornetec.live800lib.live800sdk.ui.activity.ChattingPresenter;
import com.lornetec.live800lib.live800sdk.ui.activity.WebActivity;
import com.lornetec.live800lib.sdk.core.SdkContext;
import com.lornetec.live800lib.util.UrlParams;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

public class ProtocolClickAction implements ClickAction {

    /**
     * Stays null with the no-argument constructor; then the sdk and customer branches do nothing
     * and only web links act.
     */
    ChattingPresenter presenter;

    public ProtocolClickAction() {
    }

    public ProtocolClickAction(ChattingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLinkClick(long msgId, View clickView, String url) {
        if (null == clickView) return;
        if (TextUtils.isEmpty(url)) return;
        if (url.startsWith("sdk://")) {
            Map<String, String> params = UrlParams.parse(url);
            // A parse failure or a link with no parameters is ignored.
            if (null == params || params.isEmpty()) return;
            String msgmenucontent = params.get("msgmenucontent");
            String msgvalue = params.get("msgvalue");
            // msgmenucontent is required; msgvalue is optional and key stays null when it is
            // absent.
            if (TextUtils.isEmpty(msgmenucontent)) return;
            String msg = null;
            String key = null;
            if (presenter != null) {
                try {
                    // Decoding runs first, then the HTML is unescaped: "a%26amp%3Bb" becomes
                    // "a&amp;b" and then "a&b".
                    msg = Html.fromHtml(URLDecoder.decode(msgmenucontent, "UTF-8")).toString();
                    if (!TextUtils.isEmpty(msgvalue)) {
                        key = Html.fromHtml(URLDecoder.decode(msgvalue, "UTF-8")).toString();
                    }
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support, so this only rethrows
                    // the checked exception unchecked.
                    throw new RuntimeException(e);
                }
                presenter.sendTextMessageOrConnect(msg, key);
                // Runs after the message is sent and uses the id of the message that held the
                // link.
                presenter.handleALabelSdkProtocolMsgClickLimit(msgId);
            }
        } else if (url.startsWith("customer://")) {
            Map<String, String> params = UrlParams.parse(url);
            // Only a null map stops this branch; the parsed parameters themselves are never read.
            if (null == params) return;
            if (presenter != null) {
                LIVUserInfo userInfo = SdkContext.getInstance().getUserInfo();
                // A missing user yields null routing info, which is still passed on.
                RoutingInfo routingInfo = userInfo != null ? userInfo.getRoutingInfo() : null;
                presenter.transferOfArtificialService(routingInfo);
            }
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            Context context = clickView.getContext();
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("path", url);
            context.startActivity(intent);
        }
    }
}
