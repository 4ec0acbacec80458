package com.tencent.nbagametime.ui.adapter;

import com.jalmetec.klibrary.base.BaseRvAdapter;

import java.util.List;

/**
 * Keeps all BaseRvAdapter defaults and only supplies the data list.
 */
public class PlayerAdapter extends BaseRvAdapter {
    public PlayerAdapter(List<?> datas) {
        super(datas);
    }
}
