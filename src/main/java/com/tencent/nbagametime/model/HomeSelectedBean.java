package com.tencent.nbagametime.model;

import com.tencent.nbagametime.model.beans.BaseBean;

/**
 * The app's init config: which home bottom tab opens first (data.hpBottomTab.index), the points
 * mall entry of the user center (httpDns.pointsMall), and the attention tabs (Attention) that the
 * config lists and ServerConfig keeps.
 */
public class HomeSelectedBean extends BaseBean {
    private Data data;
    private HttpDns httpDns;

    public Data getData() {
        return data;
    }

    public HttpDns getHttpDns() {
        return httpDns;
    }

    public static class Data {
        private HpBottomTab hpBottomTab;

        public HpBottomTab getHpBottomTab() {
            return hpBottomTab;
        }
    }

    public static class HpBottomTab {
        private Integer index;

        public Integer getIndex() {
            return index;
        }
    }

    public static class HttpDns {
        public PointsMall pointsMall;
    }

    /** The points mall entry: shown when isopen is 1, with its icon when one is given. */
    public static class PointsMall {
        public int isopen;
        public String icon;
    }

    /** One tab of the attention page: its title, the content type it lists, whether it is chosen. */
    public static class Attention {
        public String desc;
        public String type;
        public boolean isSelected;
    }
}
