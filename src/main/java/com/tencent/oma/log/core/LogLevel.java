package com.tencent.oma.log.core;

/**
 * Levels of the guid client's log, from the most verbose to the most severe.
 */
public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT
}
