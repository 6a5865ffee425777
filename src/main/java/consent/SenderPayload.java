/*
 * Serializes the sender id into a JSON object under the key sender_id and returns it as a JSON
 * value.
 */
package consent;

import app.json.JsonObjectBuilder;

public final class SenderPayload implements O7.f_2 {
  public final String senderId;

  public SenderPayload(String senderId) {
    super();
    this.senderId = senderId;
  }

  @Override
  public final O7.h_2 b() {
    var jsonBuilder = new JsonObjectBuilder(2);
    jsonBuilder.putString("sender_id", senderId);
    return O7.h_2.y(jsonBuilder.build());
  }
}
