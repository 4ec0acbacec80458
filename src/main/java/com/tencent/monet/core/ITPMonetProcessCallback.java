/*
 * Empty marker interface with no methods; instances carry only identity.
 */
package com.tencent.monet.core;

public interface ITPMonetProcessCallback {
}
