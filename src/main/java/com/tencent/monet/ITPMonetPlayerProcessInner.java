/*
 * Gives the player process a type of its own, adding nothing to ITPMonetPlayerProcess.
 */
package com.tencent.monet;

public interface ITPMonetPlayerProcessInner extends ITPMonetPlayerProcess {
}
