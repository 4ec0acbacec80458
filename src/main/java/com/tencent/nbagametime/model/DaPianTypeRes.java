/*
 * Plain data holder for one column: its list of ids, title, news id, an md5 string and a selection
 * flag.
 */
package com.tencent.nbagametime.model;

import java.util.List;

public class DaPianTypeRes {
    public String column;
    public List<String> ids;
    public String md5Str;
    public boolean isSeleted;
    public String newsId;
    public String title;
}
