/*
 * Mutable holder for two strings, mDefn and mDefnShowName, and the int isVip; each getter returns
 * its field as last set, null or zero before any setter runs, and no setter checks its value.
 */
package com.tencent.nbagametime.ui.uicontroller;

public	class DefnInfoUI {
    private String mDefn;
    private String mDefnShowName;
    private int isVip;

    public String getmDefn() {
        return mDefn;
    }

    public void setmDefn(String mDefn) {
        this.mDefn = mDefn;
    }

    public String getmDefnShowName() {
        return mDefnShowName;
    }

    public void setmDefnShowName(String mDefnShowName) {
        this.mDefnShowName = mDefnShowName;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }
}
