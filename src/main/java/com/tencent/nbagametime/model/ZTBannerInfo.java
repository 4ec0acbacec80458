/*
 * Collects the themed columns pulled out of a news list, together with the list position where
 * their banner goes. bannerIndex stays -1 until setBannerIndex is called, so -1 means no banner.
 * The list starts empty rather than null, and getZtBannerBeanList hands out that same list, so
 * callers can add to it directly.
 */
package com.tencent.nbagametime.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The topic (专题) banner of the news list: the themed columns taken out of the list, and the list
 * position the banner takes, -1 until a theme is found.
 */
public class ZTBannerInfo {

    private int bannerIndex = -1;
    private List<ZTBannerBean> ztBannerBeanList = new ArrayList<>();

    public int getBannerIndex() {
        return bannerIndex;
    }

    public void setBannerIndex(int bannerIndex) {
        this.bannerIndex = bannerIndex;
    }

    /**
     * Returns the live list, not a copy, so additions by the caller change this object.
     */
    public List<ZTBannerBean> getZtBannerBeanList() {
        return ztBannerBeanList;
    }

    /**
     * Replaces the list outright; passing null makes the getter return null, which undoes the
     * empty-list default.
     */
    public void setZtBannerBeanList(List<ZTBannerBean> ztBannerBeanList) {
        this.ztBannerBeanList = ztBannerBeanList;
    }

    /** One themed column shown as a banner page. */
    public static class ZTBannerBean {
        /**
         * These fields match VideoDetailBean's fields of the same names and types, so a themed
         * item's values can be copied across one to one.
         */
        private String type;
        private String id;
        private String column;
        private String needUpdate;
        private int isTheme;
        private int listPosition;
        private String coverImage;
        private String title;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getColumn() {
            return column;
        }

        public void setColumn(String column) {
            this.column = column;
        }

        public String getNeedUpdate() {
            return needUpdate;
        }

        public void setNeedUpdate(String needUpdate) {
            this.needUpdate = needUpdate;
        }

        public int getIsTheme() {
            return isTheme;
        }

        public void setIsTheme(int isTheme) {
            this.isTheme = isTheme;
        }

        public int getListPosition() {
            return listPosition;
        }

        public void setListPosition(int listPosition) {
            this.listPosition = listPosition;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
