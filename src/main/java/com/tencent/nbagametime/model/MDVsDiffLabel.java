/*
 * Wraps one label string, given at construction and left public to change.
 */
package com.tencent.nbagametime.model;

public class MDVsDiffLabel {

    public MDVsDiffLabel(String label) {
        this.label = label;
    }

    public String label;
}
