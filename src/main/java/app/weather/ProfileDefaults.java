/*
 * Holds one shared ErrorCode built from a fixed number, RetryButtonContent.INSTANCE and false.
 */
package app.weather;

import util.immutable.ErrorCode;

public abstract class ProfileDefaults
    {
    public static final ErrorCode defaultOptions = new ErrorCode(432245014, RetryButtonContent.INSTANCE, false);
    }
