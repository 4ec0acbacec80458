/*
 * Response bean whose data field holds one LatestDetailData article.
 */
package com.tencent.nbagametime.model.beans;

public class LatestDetailBean  extends BaseBean{
    public LatestDetailData data;
}
