package com.tencent.nbagametime.ui.tab.more.submodule.picture;

import android.content.Context;
import android.content.Intent;

import com.tencent.nbagametime.ui.base.BaseActivity;

/**
 * The legacy "more" tab's pictures screen. The first commit names it only in MoreFragment's call
 * start(Context); written from that caller, it opens itself and shows no content of its own.
 */
public class PicturesActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PicturesActivity.class));
    }

    @Override
    public void initViews() {
    }
}
