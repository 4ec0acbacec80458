/*
 * Contract for a view asked to show a video, given the cover View it starts from and the video
 * URL.
 */
package com.tencent.nbagametime.ui.views;

import android.view.View;

public interface IVideoChildView<T>{

    void showVideo(View cover, String url);

}
