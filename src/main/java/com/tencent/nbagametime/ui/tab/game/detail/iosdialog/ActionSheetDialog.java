/*
 * Holds the Dialog that the sheet's click listeners in this package dismiss, along with an enum of
 * hex color strings, an item-index callback and an empty item type.
 */
package com.tencent.nbagametime.ui.tab.game.detail.iosdialog;

import android.app.Dialog;

public class ActionSheetDialog {

    Dialog dialog;

    /**
     * 颜色枚举类
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E"),GARY("#454647");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }
    }

    public interface OnSheetItemClickListener {
        void onItemClick(int which);
    }

    public class SheetItem {
    }
}
