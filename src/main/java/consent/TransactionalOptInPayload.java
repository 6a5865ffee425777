/*
 * Serializes two long opt-in values, a properties value and a double opt-in flag into a JSON
 * object. The keys are transactional_opted_in, commercial_opted_in, properties and double_opt_in,
 * and b returns the object as a JSON value.
 */
package consent;

import app.json.JsonObjectBuilder;

/**
 * JSON payload carrying the transactional and commercial opt-in values.
 */
public final class TransactionalOptInPayload implements O7.f_2 {
  public final long commercialOptedIn;
  public final long transactionalOptedIn;
  public final boolean doubleOptIn;
  public final O7.c_2 properties;

  /**
   * Arguments run transactional first, then commercial, which is the reverse of the field
   * declarations, so callers must pass them in this order.
   */
  public TransactionalOptInPayload(long transactionalOptedIn, long commercialOptedIn,
      O7.c_2 properties, boolean doubleOptIn) {
    super();
    this.transactionalOptedIn = transactionalOptedIn;
    this.commercialOptedIn = commercialOptedIn;
    this.properties = properties;
    this.doubleOptIn = doubleOptIn;
  }

  @Override
  public final O7.h_2 b() {
    JsonObjectBuilder jsonBuilder = new JsonObjectBuilder(2);
    jsonBuilder.put("transactional_opted_in", O7.h_2.y(transactionalOptedIn));
    jsonBuilder.put("commercial_opted_in", O7.h_2.y(commercialOptedIn));
    jsonBuilder.put("properties", properties);
    jsonBuilder.putBoolean("double_opt_in", doubleOptIn);
    return O7.h_2.y(jsonBuilder.build());
  }
}
