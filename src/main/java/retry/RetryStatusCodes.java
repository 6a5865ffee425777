package retry;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

import java.net.HttpURLConnection;
import java.util.Collection;

/**
 * HTTP status codes for retries (request timeout, gateway timeout, unavailable) and for
 * success (200 to 299).
 */
public abstract class RetryStatusCodes {
  /**
   * Only 408, 504 and 503 are listed as retryable.
   */
  public static final int[] RETRY_STATUS_CODES = {
      HttpURLConnection.HTTP_CLIENT_TIMEOUT, HttpURLConnection.HTTP_GATEWAY_TIMEOUT,
      HttpURLConnection.HTTP_UNAVAILABLE
  };
  public static final int[] SUCCESS_STATUS_CODES = CollectionsKt.toIntArray(
      (Collection) CollectionsKt.toList(new IntRange(HttpURLConnection.HTTP_OK, 299)));
}
