/*
 * Pairs a private int img with a private name and offers no accessors.
 */
package com.tencent.nbagametime.model;

public class TeamWeastBean {
    private int img;
    private String name;

}
