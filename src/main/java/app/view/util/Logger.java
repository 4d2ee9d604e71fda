package app.view.util;

import android.util.Log;

/**
 * Static logger for application-wide logging with level-based filtering.
 * Supports VERBOSE, DEBUG, INFO and WARN log levels.
 */
public class Logger {

    // Log level constants
    public static final int LEVEL_VERBOSE = 0;
    /**
     * Levels are ordered, so a message prints when the current level is at or below its own.
     */
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARN = 3;

    /**
     * Defaults to verbose, so everything is logged until setLevel raises the threshold.
     */
    private static int logLevel = LEVEL_VERBOSE;

    /**
     * Sets the minimum log level. Messages below this level will be ignored.
     *
     * @param level The log level to set (LEVEL_VERBOSE, LEVEL_DEBUG, LEVEL_INFO, or LEVEL_WARN)
     */
    public static void setLevel(int level) {
        // No range check is done; a value above LEVEL_WARN silences every method here.
        logLevel = level;
    }

    /**
     * Logs a verbose message.
     */
    public static void verbose(String tag, String message) {
        // Verbose output only appears while the level is still LEVEL_VERBOSE.
        if (logLevel <= LEVEL_VERBOSE) {
            Log.v(tag, message);
        }
    }

    /**
     * Logs a verbose message with throwable.
     */
    public static void verbose(String tag, String message, Throwable t) {
        if (logLevel <= LEVEL_VERBOSE) {
            Log.v(tag, message, t);
        }
    }

    /**
     * Logs a verbose message with format arguments.
     */
    public static void verbose(String tag, String message, Object... args) {
        if (logLevel <= LEVEL_VERBOSE) {
            // Without arguments the message is logged raw, so a stray '%' in it cannot make
            // String.format throw.
            Log.v(tag, args.length > 0 ? String.format(message, args) : message);
        }
    }

    /**
     * Logs a debug message.
     */
    public static void debug(String tag, String message) {
        // Debug output is dropped once the level is LEVEL_INFO or higher.
        if (logLevel <= LEVEL_DEBUG) {
            Log.d(tag, message);
        }
    }

    /**
     * Logs a debug message with format arguments.
     */
    public static void debug(String tag, String message, Object... args) {
        if (logLevel <= LEVEL_DEBUG) {
            // Formatting happens only after the level check, so filtered calls skip the
            // String.format cost.
            Log.d(tag, args.length > 0 ? String.format(message, args) : message);
        }
    }

    /**
     * Logs a debug message with throwable.
     */
    public static void debug(String tag, String message, Throwable t) {
        if (logLevel <= LEVEL_DEBUG) {
            Log.d(tag, message, t);
        }
    }

    /**
     * Logs an info message.
     */
    public static void info(String tag, String message) {
        // Info output survives every level except LEVEL_WARN and above.
        if (logLevel <= LEVEL_INFO) {
            Log.i(tag, message);
        }
    }

    /**
     * Logs an info message with format arguments.
     */
    public static void info(String tag, String message, Object... args) {
        if (logLevel <= LEVEL_INFO) {
            Log.i(tag, args.length > 0 ? String.format(message, args) : message);
        }
    }

    /**
     * Logs an info message with throwable.
     */
    public static void info(String tag, String message, Throwable t) {
        if (logLevel <= LEVEL_INFO) {
            Log.i(tag, message, t);
        }
    }

    /**
     * Logs a warning message.
     */
    public static void warn(String tag, String message) {
        // Warnings are dropped only for a level above LEVEL_WARN.
        if (logLevel <= LEVEL_WARN) {
            Log.w(tag, message);
        }
    }

    /**
     * Logs a warning message with format arguments.
     */
    public static void warn(String tag, String message, Object... args) {
        if (logLevel <= LEVEL_WARN) {
            // With arguments present the message must be a valid format string or String.format
            // throws.
            Log.w(tag, args.length > 0 ? String.format(message, args) : message);
        }
    }

    /**
     * Logs a warning message with throwable.
     */
    public static void warn(String tag, String message, Throwable t) {
        if (logLevel <= LEVEL_WARN) {
            Log.w(tag, message, t);
        }
    }
}
