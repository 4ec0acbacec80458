/*
 * Shows a two-entry function menu and reports each tap to an OnOperationListener as an int code: 0
 * for the images entry and 1 for the photo entry. A listener must be set through
 * setOnOperationListener; until then taps are dropped.
 */
package com.tencent.nbagametime.ui.tab.game.detail.emoji;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.nbagametime.R;

import org.kymjs.kjframe.ui.SupportFragment;

/**
 * 功能菜单Fragment
 */

public class ChatFunctionFragment extends SupportFragment {

    private LinearLayout menuImages;
    private LinearLayout photoMenu;
    private OnOperationListener listener;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params from the XML are not applied here.
        return View.inflate(getActivity(), R.layout.chat_item_menu, null);
    }

    @Override
    protected void initWidget(View rootView) {
        super.initWidget(rootView);
        this.menuImages = (LinearLayout) rootView.findViewById(R.id.chat_menu_images);
        this.photoMenu = (LinearLayout) rootView.findViewById(R.id.chat_menu_photo);
        // Both entries send their clicks to the fragment itself, and the clicks arrive in
        // widgetClick, where the views are compared by identity.
        this.menuImages.setOnClickListener(this);
        this.photoMenu.setOnClickListener(this);
    }

    /**
     * 回调监听器
     */
    public void setOnOperationListener(OnOperationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void widgetClick(View view) {
        super.widgetClick(view);
        if (view == menuImages) {// 图片
            notifyListener(0);
        } else if (view == photoMenu) {// 拍照
            notifyListener(1);
        }
    }

    /**
     * 给监听器传递应该点击的控件的类型值
     *
     * @param operationType 控件类型值，请参见{@link OnOperationListener}
     */
    private void notifyListener(int operationType) {
        // With no listener the tap is ignored, not queued.
        if (null != this.listener) {
            this.listener.selectedFunction(operationType);
        }
    }

}
