/*
 * Serializable record of one user: location, extras, uuid, order index, distance, accounts, update
 * time and attributes. Only accountList, userAttr and uuid define identity, so two users that
 * differ only in location, distance or update time compare equal and hash alike.
 */
package com.tencent.stat.lbs;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 用户信息
 * 
 */
public class StatUser implements Serializable{

    /**
     * 定位信息
     */
    private StatLocationInfo location;
    /**
     * 扩展属性
     */
    private Map<String, String> ext;
    /**
     * 终端标示
     */
    private String uuid;
    /**
     * @Fields index : 分布顺序
     */
    private int index;
    /**
     * @Fields distance: 分布距离
     */
    private int distance;
    /**
     * 用户注册的多个账号
     */
    private List<StatLbsAccount> accountList;
    /**
     * @Fields lastUpdateTime : 最后更新时间
     */
    private long lastUpdateTime;
    /**
     * @Fields userAttr : 主动查用户属性
     */
    private StatUserAttr userAttr;

    /**
     * 用户扩展属性
     */
    public Map<String, String> getExt() {
        return ext;
    }

    /**
     * 用户属性
     */
    public StatUserAttr getUserAttr() {
        return userAttr;
    }

    public String getUuid() {
        return uuid;
    }

    public List<StatLbsAccount> getAccountList() {
        return accountList;
    }

    /**
     * Compares the three identity fields null-safely; location, ext, index, distance and
     * lastUpdateTime are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        StatUser other = (StatUser) obj;
        // List equality is element-wise and ordered, so the same accounts in another order make
        // the users unequal.
        if (accountList == null) {
            if (other.accountList != null)
                return false;
        } else if (!accountList.equals(other.accountList))
            return false;
        // Attribute equality compares gender and both age bounds.
        if (userAttr == null) {
            if (other.userAttr != null)
                return false;
        } else if (!userAttr.equals(other.userAttr))
            return false;
        if (uuid == null) {
            if (other.uuid != null)
                return false;
        } else if (!uuid.equals(other.uuid))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes exactly the fields equals compares, each null counting 0, so equal users always
        // share a hash. With all three null the result is 31*(31*(31*1+0)+0)+0 = 29791.
        result = prime * result + ((accountList == null) ? 0 : accountList.hashCode());
        result = prime * result + ((userAttr == null) ? 0 : userAttr.hashCode());
        result = prime * result + ((uuid == null) ? 0 : uuid.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "StatUser [location=" + location + ", ext=" + ext + ", uuid=" + uuid + ", index=" + index + ", distance=" + distance + ", accountList="
            + accountList + ", lastUpdateTime=" + lastUpdateTime + ", userAttr=" + userAttr + "]";
    }

}
