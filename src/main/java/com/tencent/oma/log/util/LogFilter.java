package com.tencent.oma.log.util;

/**
 * Decides which log levels are written.
 */
public interface LogFilter {

    boolean accept(Log.LEVEL level);

    /** Lets through the given level and every more severe one. */
    class LevelFilter implements LogFilter {
        public final Log.LEVEL minLevel;

        public LevelFilter(Log.LEVEL minLevel) {
            this.minLevel = minLevel;
        }

        @Override
        public boolean accept(Log.LEVEL level) {
            return level.ordinal() >= minLevel.ordinal();
        }
    }
}
