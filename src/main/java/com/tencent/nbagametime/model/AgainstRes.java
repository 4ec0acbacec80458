package com.tencent.nbagametime.model;

import java.util.List;

/**
 * The playoff bracket (TencentApi.getAgainstMatchList): its rounds of match-ups, and the sponsor's banner
 * and logo.
 */
public class AgainstRes {
    public List<List<GroupData>> againstData;
    public Sponsor banner;
    public Sponsor logo;

    public static class Sponsor {
        public Phone phone;
    }

    /**
     * The phone variant of a sponsor picture: shown while bannerswitch is "1" until imgStopTime (seconds);
     * a tap opens an h5 page (jumpType inner, outer or stay; h5Type, needLogin) or the article newsId.
     */
    public static class Phone {
        public String pic;
        public String bannerswitch;
        public String imgStopTime;
        public String type;
        public String jumpType;
        public String jumpUrl;
        public String h5Type;
        public String needLogin;
        public String title;
        public String newsId;
    }
}
