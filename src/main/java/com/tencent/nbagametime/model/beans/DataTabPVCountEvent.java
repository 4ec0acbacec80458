/*
 * An empty class with no fields or methods; only its type sets it apart.
 */
package com.tencent.nbagametime.model.beans;

public class DataTabPVCountEvent {
}
