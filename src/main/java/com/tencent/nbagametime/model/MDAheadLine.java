/*
 * Declares an empty class with no fields or methods, so its instances carry only their type.
 */
package com.tencent.nbagametime.model;

public class MDAheadLine {
}
