/*
 * Serializable user attributes: gender and an age range, where 0 means unset. toJson writes only
 * the fields that are set, and equality and hashing use all three ints.
 */
package com.tencent.stat.lbs;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户属性
 * 
 */
public class StatUserAttr implements Serializable{
    /**
     * 性别，0表示尚未设置
     */
    private int gender = 0;
    /**
     * 年龄区间开始年数，0表示尚未设置
     */
    private int beginAge = 0;
    /**
     * 用户年龄区间结束的年数，0表示尚未设置
     */
    private int endAge = 0;
    private JSONObject json = null;

    /**
     * 返回JSON
     */
    public JSONObject toJson() {
        // A fresh local object is built on every call and shadows the json field. Gender 1 with
        // both ages unset gives {"1":"1"}.
        JSONObject json = new JSONObject();
        try {
            // Values are stored as strings and zero fields are skipped, so an attribute with
            // nothing set yields an empty object.
            if (gender != 0) {
                json.put("1", "" + gender);
            }
            if (beginAge != 0) {
                json.put("2", "" + beginAge);
            }
            if (endAge != 0) {
                json.put("3", "" + endAge);
            }
        } catch (JSONException e) {
            // A JSONException is only printed, and whatever was put before it is still returned.
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        StatUserAttr other = (StatUserAttr) obj;
        if (beginAge != other.beginAge)
            return false;
        if (endAge != other.endAge)
            return false;
        if (gender != other.gender)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Gender 1 with ages 18 and 25 gives ((31+18)*31+25)*31+1 = 47865.
        result = prime * result + beginAge;
        result = prime * result + endAge;
        result = prime * result + gender;
        return result;
    }

    @Override
    public String toString() {
        return "StatUserAttr [gender=" + gender + ", beginAge=" + beginAge + ", endAge=" + endAge + "]";
    }

}
