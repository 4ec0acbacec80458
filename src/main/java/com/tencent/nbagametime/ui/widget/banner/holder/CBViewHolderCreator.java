package com.tencent.nbagametime.ui.widget.banner.holder;

/**
 * Makes a new page holder for each page the banner builds.
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
