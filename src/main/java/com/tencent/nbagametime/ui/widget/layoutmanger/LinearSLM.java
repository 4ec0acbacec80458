package com.tencent.nbagametime.ui.widget.layoutmanger;

/** The id of the linear section layout (a row's LayoutParams.setSlm). */
public final class LinearSLM {
    public static final int ID = 1;

    private LinearSLM() {
    }
}
