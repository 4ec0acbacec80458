package com.tencent.oma.push.guid;

/**
 * How the guid client works: passive, it applies for a guid only when asked.
 */
public enum Mode {
    PASSIVE
}
