package com.tencent.nbagametime.model.beans;

/**
 * The legacy screens' name for the latest-news response: the same class as
 * {@link com.tencent.nbagametime.model.LatestBean} (its Parcelable Item with noFling, its
 * bannerRes, data and items), so {@code LatestBean.Item} here is that Item.
 */
public class LatestBean extends com.tencent.nbagametime.model.LatestBean {
}
