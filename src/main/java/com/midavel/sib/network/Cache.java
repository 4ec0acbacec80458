/*
 * Describes a cache by its directory path and its size.
 */
package com.midavel.sib.network;

interface Cache {

    String cacheDirectory();

    long cacheSize();
}
