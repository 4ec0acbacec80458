/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.tencent.nbagametime.model;

public class SetSwitch {
}
