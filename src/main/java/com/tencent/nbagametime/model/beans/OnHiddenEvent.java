/*
 * Event object carrying a single flag for whether the fragment is now hidden.
 */
package com.tencent.nbagametime.model.beans;

/**
 * Description :  Fragement的隐藏事件
 * PackageName :  com.tencent.nbagametime.model.beans
 */
public class OnHiddenEvent {
    public boolean isHidden;
    public OnHiddenEvent(boolean isHidden) {
        this.isHidden = isHidden;
    }
}
