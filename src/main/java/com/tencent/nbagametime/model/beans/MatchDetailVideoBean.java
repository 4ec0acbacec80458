package com.tencent.nbagametime.model.beans;

import java.util.List;

/** A match's videos, a page at a time. */
public class MatchDetailVideoBean extends BaseBean {
    private List<VideoItem> data;

    public List<VideoItem> getData() {
        return data;
    }

    public boolean isValid() {
        return code == 0 && data != null;
    }

    /** One video, as in the followed teams' video list. */
    public static class VideoItem extends VideoTeamBean.DataBean {
    }
}
