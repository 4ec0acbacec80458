package com.tencent.nbagametime.ui.adapter;

import com.jalmetec.klibrary.base.BaseRvAdapter;

import java.util.List;

/** The list adapter of the collected-pictures tab (ui/more/me/collection/CImgFragment). */
public class ImgTabAdapter extends BaseRvAdapter {
    public ImgTabAdapter(List<?> list) {
        super(list);
    }
}
