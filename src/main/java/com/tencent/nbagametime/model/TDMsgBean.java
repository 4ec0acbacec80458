/*
 * Wraps a String-keyed map of TDMsgItemBean entries. The field is package-private, and the getter
 * returns the stored map itself, not a copy.
 */
package com.tencent.nbagametime.model;

import java.util.HashMap;

public class TDMsgBean {

    HashMap<String, TDMsgItemBean> itemBeanHashMap;

    public HashMap<String, TDMsgItemBean> getItemBeanHashMap() {
        return itemBeanHashMap;
    }

    public void setItemBeanHashMap(HashMap<String, TDMsgItemBean> itemBeanHashMap) {
        this.itemBeanHashMap = itemBeanHashMap;
    }
}
