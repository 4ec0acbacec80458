/*
 * Event recording whether the cancel button of a dialog was clicked, with a CheckVerRes value
 * carried alongside.
 */
package com.tencent.nbagametime.model.beans;

import com.tencent.nbagametime.model.CheckVerRes;

public class DialogClickEvent {
    public boolean     isCancelClick;
    public CheckVerRes res;

    public DialogClickEvent(boolean isCancelClick, CheckVerRes res) {
        this.isCancelClick = isCancelClick;
        this.res = res;
    }
}
