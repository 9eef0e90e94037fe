/*
 * Writes debug and info lines to the platform log, and formats a message with String.format only
 * when arguments follow it. Every static entry point goes to one shared Companion under the
 * default tag, so the static log, d and debug are the same debug-level call, and info logs at info
 * level. tag gives an untimed logger under another tag. timer reads the boot clock when it is
 * made, and each of its debug lines ends with the milliseconds elapsed since then.
 */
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

    /**
     * A start time of -1 marks an untimed logger, and the three aliases below hold this same
     * object, so logging through any of them uses the default tag.
     */
    public static final Companion Companion = new Companion(DEFAULT_TAG, -1L);
    public static final Companion companion = Companion;
    public static final Companion instance = Companion;
    public static final Companion INSTANCE = Companion;

    private Logger() {
    }

    public static void log(String message, Object... args) {
        Companion.log(message, args);
    }

    public static void d(String message, Object... args) {
        Companion.log(message, args);
    }

    public static void debug(String message, Object... args) {
        Companion.log(message, args);
    }

    public static void info(String message, Object... args) {
        Companion.info(message, args);
    }

    public static Companion tag(String tag) {
        return Companion.tag(tag);
    }

    public static Companion timer(String tag) {
        // elapsedRealtime counts from boot and is never negative, so a timer always passes the
        // startedAt >= 0 check in log.
        return new Companion(tag, SystemClock.elapsedRealtime());
    }

    /** A logger under one tag. */
    public static final class Companion {
        private final String tagName;
        private final long startedAt;

        private Companion(String tagName, long startedAt) {
            this.tagName = tagName;
            this.startedAt = startedAt;
        }

        public void log(String message, Object... args) {
            String text = format(message, args);
            // Example: a timer made at 1000 ms that logs at 1250 ms appends " (+250 ms)". Info
            // lines never get this suffix.
            if (startedAt >= 0) text = text + " (+" + (SystemClock.elapsedRealtime() - startedAt) + " ms)";
            Log.d(tagName, text);
        }

        public void d(String message, Object... args) {
            log(message, args);
        }

        public void debug(String message, Object... args) {
            log(message, args);
        }

        public void info(String message, Object... args) {
            Log.i(tagName, format(message, args));
        }

        public Companion tag(String tag) {
            // Always untimed, even when called on a timer, because the start time is reset to -1.
            return new Companion(tag, -1L);
        }

        public Companion tagged(String tag) {
            return tag(tag);
        }

        private static String format(String message, Object... args) {
            if (message == null) return "null";
            if (args == null || args.length == 0) return message;
            // A bad pattern or arguments that don't match it make String.format throw an
            // IllegalFormatException, which is a RuntimeException. The raw message is then logged
            // instead of the line being lost.
            try {
                return String.format(message, args);
            } catch (RuntimeException e) {
                return message;
            }
        }
    }
}
