/*
 * Recycler adapter over a list of items that adds nothing to its base adapter.
 */
package com.tencent.nbagametime.ui.more.me.checkin;

import com.jalmetec.klibrary.base.BaseRvAdapter;

import java.util.List;

public class BadgesAdapter extends BaseRvAdapter {

    public BadgesAdapter(List<?> items) {
        super(items);
    }
}
