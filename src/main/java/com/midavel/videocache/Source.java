package com.midavel.videocache;

/**
 * Basic interface for all sources.
 */
public interface Source {
  /**
   * Reads bytes from source to buffer.
   *
   * @param buffer target buffer
   * @return -1 in case of EOF
   */
  int read(byte[] buffer) throws ProxyCacheException;

  /**
   * @return length of source
   */
  long length() throws ProxyCacheException;

  /**
   * Opens source from specified offset.
   */
  void open(long offset) throws ProxyCacheException;

  /**
   * Closes opened resources.
   */
  void close() throws ProxyCacheException;
}
