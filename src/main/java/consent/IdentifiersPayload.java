/*
 * Serializes a platform name and an identifiers map into a JSON object under platform_name and
 * identifiers, and b returns it as a JSON value. The map reference is kept as passed, so later
 * changes to it appear in the next call to b.
 */
package consent;

import app.json.JsonObjectBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * JSON payload carrying a platform name and its identifiers.
 */
public final class IdentifiersPayload implements O7.f_2 {
  public final String platformName;
  public final Map identifiers;

  public IdentifiersPayload(String platformName, HashMap identifiers) {
    super();
    this.platformName = platformName;
    this.identifiers = identifiers;
  }

  @Override
  public final O7.h_2 b() {
    JsonObjectBuilder jsonBuilder = new JsonObjectBuilder(2);
    jsonBuilder.putString("platform_name", platformName);
    jsonBuilder.putMap(identifiers, "identifiers");
    return O7.h_2.y(jsonBuilder.build());
  }
}
