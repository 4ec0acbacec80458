/*
 * Asks for confirmation before dialing a tapped phone number. onLinkClick builds a bottom-anchored
 * dialog that shows the formatted number, stretches it to the display width and shows it. Only the
 * confirm button runs the callback that opens the dialer with a tel: URI. The tapped view's
 * context is cast to Activity, so the view must belong to an Activity or the cast throws.
 */
package com.lornetec.live800lib.click;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornetec.live800sdk.res.Layouts;
import com.lornetec.live800sdk.res.Strings;
import com.lornetec.live800sdk.res.Styles;
import com.lornetec.live800sdk.res.ViewIds;

public class PhoneClickAction implements ClickAction {


    /**
     * Inflates the dial layout, fills in the message and wires both buttons; the dialog is
     * returned unshown so the caller can position it first.
     */
    private Dialog buildDialog(Context context, String phoneNumber, DialCallback callback) {
        View view = LayoutInflater.from(context).inflate(Layouts.dialDialog, null);
        TextView dialMessageView = view.findViewById(ViewIds.dialMessage);
        TextView confirmView = view.findViewById(ViewIds.dialConfirm);
        TextView cancelView = view.findViewById(ViewIds.dialCancel);

        Dialog dialog = new Dialog(context, Styles.bottomDialog);
        // Back presses cannot close it, so cancel or confirm are the only ways out.
        dialog.setCancelable(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Activity dialogActivity = (Activity) context;
        dialogActivity.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        String formatMsg = context.getString(Strings.dialMessageFormat);
        // The number fills the placeholder in the localized format string.
        String dialMsg = String.format(formatMsg, phoneNumber);
        dialMessageView.setText(dialMsg);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialer is started before the dialog is dismissed.
                callback.onConfirm();
                dialog.dismiss();
            }
        });

        return dialog;
    }

    private void dialNumber(Context context, String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + phoneNumber));
        context.startActivity(dialIntent);
    }

    @Override
    public void onLinkClick(long msgId, View clickView, String phoneNumber) {
        if (null == clickView) return;
        if (TextUtils.isEmpty(phoneNumber)) return;
        Context context = clickView.getContext();
        final Dialog dialog = buildDialog(context, phoneNumber, new DialCallback() {
            @Override
            public void onConfirm() {
                dialNumber(context, phoneNumber);
            }
        });
        // Without a window the dialog cannot be positioned, so it is dismissed and never shown.
        Window window = dialog.getWindow();
        if (window == null) {
            dialog.dismiss();
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        Activity dialogActivity = (Activity) context;
        Display display = dialogActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        // Width becomes the full display width in pixels, for example 1080 on a 1080-pixel-wide
        // screen.
        lp.width = size.x;
        // With BOTTOM gravity, y is an offset up from the bottom edge, here 2 pixels.
        lp.y = 2;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }


    /**
     * Keeps the dialing step out of buildDialog; the confirm button only knows to call onConfirm.
     */
    private interface DialCallback {
        void onConfirm();
    }
}
