package retry;

import N8.m_2;

import text.ranges.g_2;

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
  public static final int[] SUCCESS_STATUS_CODES = m_2.y1(
      (Collection) m_2.z1(new g_2(HttpURLConnection.HTTP_OK, 299, 1)));
}
