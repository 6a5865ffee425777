/*
 * Enumerates the kinds of action the program distinguishes, each member paired with a fixed string
 * key held in stringValue, with UNKNOWN as one member.
 */
package app.action2;

public enum ActionType {
	UNKNOWN("unknown"),
	DOWNLOAD_PASS_FILE("downloadPassFile"),
	DOWNLOAD_IMAGE_FILE("downloadImageFile"),
	CALL("call"),
	SEND_EMAIL("sendEmail"),
	NAVIGATE("navigate"),
	BROWSE("browse"),
	SKIP_AD("skip"),
	PERMISSION("permission"),
	CALENDAR("calendar"),
	PLAY_MEDIA_FILE("playMediaFile");
	public final String stringValue;

	ActionType(String type) {
		this.stringValue = type;
	}
}
