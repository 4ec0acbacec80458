package com.midavel.videocache;

/**
 * A failure of the caching proxy: a source that cannot be opened or read, or a cache file that cannot be written.
 */
public class ProxyCacheException extends Exception {

    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
