package log;

import android.os.SystemClock;
import android.util.Log;

/**
 * The app's debug log over android.util.Log. Messages are formatted with String.format when
 * arguments follow them. tag(...) gives a logger with its own tag; timer(...) also prints the
 * milliseconds since it was made. Companion, companion, instance and INSTANCE are the one shared
 * logger, under the names the callers use.
 */
public final class Logger {

    private static final String DEFAULT_TAG = "InstaSquare";

    public static final Logger Companion = new Logger(DEFAULT_TAG, -1L);
    public static final Logger companion = Companion;
    public static final Logger instance = Companion;
    public static final Logger INSTANCE = Companion;

    private final String tagName;
    private final long startedAt;

    private Logger(String tagName, long startedAt) {
        this.tagName = tagName;
        this.startedAt = startedAt;
    }

    public static void log(String message, Object... args) {
        Companion.print(message, args);
    }

    public static void d(String message, Object... args) {
        Companion.print(message, args);
    }

    public static void debug(String message, Object... args) {
        Companion.print(message, args);
    }

    public static void info(String message, Object... args) {
        Log.i(DEFAULT_TAG, format(message, args));
    }

    public static Tagged tag(String tag) {
        return new Tagged(new Logger(tag, -1L));
    }

    public static Tagged tagged(String tag) {
        return tag(tag);
    }

    public static Tagged timer(String tag) {
        return new Tagged(new Logger(tag, SystemClock.elapsedRealtime()));
    }

    private void print(String message, Object... args) {
        String text = format(message, args);
        if (startedAt >= 0) text = text + " (+" + (SystemClock.elapsedRealtime() - startedAt) + " ms)";
        Log.d(tagName, text);
    }

    private static String format(String message, Object... args) {
        if (message == null) return "null";
        if (args == null || args.length == 0) return message;
        try {
            return String.format(message, args);
        } catch (RuntimeException e) {
            return message;
        }
    }

    /** A logger under its own tag. */
    public static final class Tagged {
        private final Logger logger;

        private Tagged(Logger logger) {
            this.logger = logger;
        }

        public void log(String message, Object... args) {
            logger.print(message, args);
        }

        public void d(String message, Object... args) {
            logger.print(message, args);
        }
    }
}
