/*
 * Callback that receives each AdSplitPageEvent broadcast by SplitPageEventObserver.
 */
package com.tencent.qqlive.qadcommon.split_page.event;

public interface SplitPageEventListener {

    void onSplitPageEvent(AdSplitPageEvent event);

}
