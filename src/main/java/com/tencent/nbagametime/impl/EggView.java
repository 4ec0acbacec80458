package com.tencent.nbagametime.impl;

/**
 * Marker interface with no methods.
 */
public interface EggView {
}
