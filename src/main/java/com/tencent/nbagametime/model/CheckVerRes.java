package com.tencent.nbagametime.model;

import com.tencent.nbagametime.model.beans.BaseBean;

/**
 * The version check's answer: data describes the newest version (updateType "0": no update), the
 * package to download and the text of the update dialog.
 */
public class CheckVerRes extends BaseBean {
    private CheckVer data;

    public CheckVer getData() {
        return data;
    }

    public static class CheckVer {
        private String version;
        private String updateType;
        private String packageSize;
        private String downUrl;
        private String title;
        private String content;

        public String getVersion() {
            return version;
        }

        public String getUpdateType() {
            return updateType;
        }

        public String getPackageSize() {
            return packageSize;
        }

        public String getDownUrl() {
            return downUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
