/*
 * Wraps the given list in a BaseRvAdapter and adds nothing to it.
 */
package com.tencent.nbagametime.ui.adapter;

import com.jalmetec.klibrary.base.BaseRvAdapter;

import java.util.List;

public class TeamAdapter extends BaseRvAdapter {
    public TeamAdapter(List<?> datas) {
        super(datas);
    }
}
