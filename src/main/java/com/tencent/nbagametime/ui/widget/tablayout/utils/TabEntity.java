/*
 * Keeps the title given at construction and hands it back unchanged whenever the tab layout asks
 * through CustomTabEntity.
 */
package com.tencent.nbagametime.ui.widget.tablayout.utils;

import com.tencent.nbagametime.ui.widget.tablayout.listener.CustomTabEntity;

/** A tab shown by its title. */
public class TabEntity implements CustomTabEntity {
    private final String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }
}
