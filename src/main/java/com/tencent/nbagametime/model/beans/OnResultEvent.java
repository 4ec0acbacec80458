package com.tencent.nbagametime.model.beans;

import android.content.Intent;

/** An activity result handed on over the event bus (the article detail forwards its share results). */
public class OnResultEvent {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public OnResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
