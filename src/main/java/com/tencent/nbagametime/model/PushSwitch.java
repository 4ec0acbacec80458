/*
 * Push switch settings: login state and followed-team count as strings, plus a list of
 * ConfigListBean entries. Each entry describes one switch with a type, an English name, a Chinese
 * name and a status. All fields are private and reached only through getters and setters, which
 * store and return values as given, with no checks and no copies.
 */
package com.tencent.nbagametime.model;

import java.util.List;

public class PushSwitch {

    private String isLogin;
    private String attendTeamNum;
    private List<ConfigListBean> configList;

    public String getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public String getAttendTeamNum() {
        return attendTeamNum;
    }

    public void setAttendTeamNum(String attendTeamNum) {
        this.attendTeamNum = attendTeamNum;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it alter this object's state.
     */
    public List<ConfigListBean> getConfigList() {
        return configList;
    }

    public void setConfigList(List<ConfigListBean> configList) {
        this.configList = configList;
    }

    public static class ConfigListBean {

        private String switchType;
        private String switchEnName;
        private String switchCnName;
        private String status;

        public String getSwitchType() {
            return switchType;
        }

        public void setSwitchType(String switchType) {
            this.switchType = switchType;
        }

        public String getSwitchEnName() {
            return switchEnName;
        }

        public void setSwitchEnName(String switchEnName) {
            this.switchEnName = switchEnName;
        }

        public String getSwitchCnName() {
            return switchCnName;
        }

        public void setSwitchCnName(String switchCnName) {
            this.switchCnName = switchCnName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
