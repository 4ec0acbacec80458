/*
 * Holds the vid, poster, title and played time passed to loadVideo.
 */
package com.tencent.qqlive.qadcommon.split_page.player;

public class VideoParams {
    public String vid;
    public String posterUrl;
    public String title;
    public long playedTimeMs;
}
