/*
 * Holds one entry as Gson reads it, keeping the F-prefixed JSON names unchanged. from carries a
 * text and value pair, and isTop and isVip arrive as strings, not booleans.
 */
package com.tencent.nbagametime.model;

import java.util.List;

/**
 * 最新
 */

public class LatestSMBean {

    public From from;
    public String Furl;
    public String Fsection_url;
    public String Ftitle;
    public String Freport_url;
    public String Fabstract;
    public String Fcomment_url;
    public String Fpub_time;
    public String Fscreen_name;
    public String id;
    public String isVip;
    public String Fprofile_image_url;
    public List<String> Fimages;
    public String isTop;

    public static class From{

        public String text;
        public String value;
    }
}
