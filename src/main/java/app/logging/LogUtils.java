package app.logging;

/**
 * Message helpers the Obleno SDK's code calls: a builder started with a prefix, the exception's type
 * and a separator appended, then the exception's message appended and the whole logged.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    /** Appends the exception's simple class name, then the separator. */
    public static void appendException(Throwable throwable, StringBuilder builder, String separator) {
        builder.append(throwable.getClass().getSimpleName());
        builder.append(separator);
    }

    /** The same, with the separator first. */
    public static void appendException(String separator, StringBuilder builder, Throwable throwable) {
        appendException(throwable, builder, separator);
    }

    /** Appends the exception's message and logs the builder's text at the given level. */
    public static void logException(Throwable throwable, StringBuilder builder, LogLevel level, String tag) {
        builder.append(throwable.getMessage());
        Logger2.log(level, tag, builder.toString());
    }

    /** The same at level ERRORS. */
    public static void logException(Throwable throwable, StringBuilder builder, String tag) {
        logException(throwable, builder, LogLevel.ERRORS, tag);
    }

    /** The same at level ERRORS, with the tag first. */
    public static void logException(String tag, StringBuilder builder, Throwable throwable) {
        logException(throwable, builder, LogLevel.ERRORS, tag);
    }
}
