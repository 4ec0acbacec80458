package com.tencent.nbagametime.ui.adapter;

import com.jalmetec.klibrary.base.BaseRvAdapter;

import java.util.List;

/** The list adapter of the collected-news tab (ui/more/me/collection/CInfoFragment). */
public class InfoTabAdapter extends BaseRvAdapter {
    public InfoTabAdapter(List<?> list) {
        super(list);
    }
}
