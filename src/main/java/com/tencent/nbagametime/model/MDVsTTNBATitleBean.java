/*
 * Declares an empty class with no fields or methods.
 */
package com.tencent.nbagametime.model;

public class MDVsTTNBATitleBean {
}
