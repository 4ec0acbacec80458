/*
 * Declares a BaseRvAdapter subclass that adds no members of its own.
 */
package com.tencent.nbagametime.ui.match.adapter;

import com.jalmetec.klibrary.base.BaseRvAdapter;

public class MDVsGridAdapter extends BaseRvAdapter {
}
