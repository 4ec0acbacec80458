/*
 * Holds one grid cell's text, given at construction but still public and changeable.
 */
package com.tencent.nbagametime.model;

public class MDVSGridItem {

    public String value;

    public MDVSGridItem( String value) {
        this.value = value;
    }
}
