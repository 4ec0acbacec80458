/*
 * Hands its data list to BaseRvAdapter and adds no members of its own.
 */
package com.tencent.nbagametime.ui.match.adapter;

import com.jalmetec.klibrary.base.BaseRvAdapter;

import java.util.List;

public class MdPopAdapter extends BaseRvAdapter {
    public MdPopAdapter(List<?> dataList) {
        super(dataList);
    }
}
