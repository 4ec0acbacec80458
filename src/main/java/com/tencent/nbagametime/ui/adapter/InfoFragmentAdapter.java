package com.tencent.nbagametime.ui.adapter;

import com.jalmetec.klibrary.base.BaseRvAdapter;

import java.util.List;

/**
 * The info tab's list adapter: the providers InfoFragment registers, with BaseRvAdapter's
 * divider defaults.
 */
public class InfoFragmentAdapter extends BaseRvAdapter {
    public InfoFragmentAdapter(List<?> items) {
        super(items);
    }
}
