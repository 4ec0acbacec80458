/*
 * Recycler adapter that passes its item list straight to BaseRvAdapter and adds nothing of its
 * own.
 */
package com.tencent.nbagametime.ui.adapter;

import com.jalmetec.library.adapter.BaseRvAdapter;

import java.util.List;

public class MdPopAdapter extends BaseRvAdapter{


    public MdPopAdapter(List<?> datas) {
        super(datas);
    }
}
