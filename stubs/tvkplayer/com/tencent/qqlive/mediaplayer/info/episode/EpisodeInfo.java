package com.tencent.qqlive.mediaplayer.info.episode;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the old Tencent video SDK's episode list (com.tencent.qqlive.mediaplayer.info.episode.EpisodeInfo;
 * the SDK is not served). d() is the member the app's (obfuscated) call site names: the episodes; the stand-in
 * SDK fetches none, so it is empty.
 */
public class EpisodeInfo {
    private final List<Object> episodes = new ArrayList<>();

    public List<Object> d() {
        return episodes;
    }
}
