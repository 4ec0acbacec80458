package com.tencent.nbagametime.ui.widget.banner.holder;

/** Makes a new page holder for a banner. */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
