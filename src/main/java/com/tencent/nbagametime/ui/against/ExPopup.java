/*
 * Full-screen popup that shows a fixed layout and can only be closed with its close image.
 */
package com.tencent.nbagametime.ui.against;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalmetec.library.widget.RelativePopupWindow;
import com.tencent.nbagametime.R;

public class ExPopup extends RelativePopupWindow {

    private final Context context;

    public ExPopup(Context context) {
        super(context);
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.popup_against_ex, null);
        // 设置contentView
        setContentView(view);

        setFocusable(true);
        // Taps outside the content do not dismiss this popup.
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);


        // The close image is the only control wired up here.
        view.findViewById(R.id.img_close).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

}
