package com.tencent.monet;

/**
 * Used instead of the built-in System.loadLibrary path when one is installed. The version check
 * still runs afterwards.
 */
public interface ITPMonetNativeExternalLoader {
    /**
     * Loads a native library for Monet. Implementors need to call System.loadLibrary by themselves.
     * After loading, Monet checks that the native core version matches the Java one.
     * @param libName native library: tpmonet
     * @return return true if loads successfully, otherwise return false
     */
    boolean loadNativeLibrary(String libName);
}
