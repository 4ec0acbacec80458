package com.tencent.oma.log.core;

/**
 * Lets through records of the given level and every more severe one.
 */
public class LevelFilter {

    public final LogLevel minLevel;

    public LevelFilter(LogLevel minLevel) {
        this.minLevel = minLevel;
    }

    public boolean accept(LogLevel level) {
        return level.ordinal() >= minLevel.ordinal();
    }
}
