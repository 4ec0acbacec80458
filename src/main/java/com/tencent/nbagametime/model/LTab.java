package com.tencent.nbagametime.model;

import android.text.TextUtils;
import com.tencent.nbagametime.annotation.LTabType;

import java.util.List;

/** The news tab's sub-tabs (TencentApi.getTabs): each with the page type it opens and its title. */
public class LTab {
    public List<Item> list;

    public static class Item {
        @LTabType
        public String type;
        public String desc;

        /** Equal tabs (same type and title) let a reload keep the pages already built. */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Item)) {
                return false;
            }
            Item other = (Item) o;
            return TextUtils.equals(type, other.type) && TextUtils.equals(desc, other.desc);
        }

        @Override
        public int hashCode() {
            return (type == null ? 0 : type.hashCode()) * 31 + (desc == null ? 0 : desc.hashCode());
        }
    }
}
