package com.tencent.oma.push.guid;

/**
 * How the guid client works: passive, it applies for a guid only when asked; positive, the app asks
 * for it at start (GuidService.getGuid).
 */
public enum Mode {
    PASSIVE, POSITIVE
}
