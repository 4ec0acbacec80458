/*
 * Title plus a list of strings; the constructor keeps the given list without copying.
 */
package com.tencent.nbagametime.model;

import java.util.List;

public class RelatedBean {
    public String title;
    public List<String> list;

    public RelatedBean(String title, List<String> list) {
        this.title = title;
        this.list = list;
    }
}
