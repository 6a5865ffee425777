package app.dratabex;

/**
 * A callback interface for receiving the response of a request.
 */
public interface ResponseCallback {
	/**
	 * Handles the response of the request.
	 *
	 * @param state {@link LoadingState} containing the response information, null if request fails
	 */
	void onResponse(LoadingState state);
}
