/*
 * Pairs an entry id with its isTop flag, both kept as strings.
 */
package com.tencent.nbagametime.model;

/**
 * 最新
 */

public class LatestSMIndexRes {

    public String id;
    public String isTop;
}
