/*
 * Marker interface with no methods for video click handling.
 */
package com.tencent.nbagametime.impl;

public interface VideoOnclikListener {
}
