package com.tencent.nbagametime.ui.widget.tablayout.listener;

/** One tab of a CommonTabLayout. */
public interface CustomTabEntity {
    String getTabTitle();
}
