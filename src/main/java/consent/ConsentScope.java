/*
 * Consent scopes, each carrying a lowercase wire string. fromJson matches a JSON value's string
 * against those strings ignoring case and throws when none match, and b turns an entry back into a
 * JSON value from its string.
 */
package consent;

import java.util.Locale;

public enum ConsentScope implements O7.f_2 {

  APP("app"),
  WEB("web"),
  EMAIL("email"),
  SMS("sms");
  public final String value;

  public static ConsentScope fromJson(final O7.h_2 wrapped) throws O7.a_2 {
    final var scope = wrapped.l();
    for (final var entry : values()) {
      if (entry.value.equalsIgnoreCase(scope)) return entry;
    }
    throw new O7.a_2("Invalid scope: " + wrapped);
  }

  ConsentScope(final String value) {
    this.value = value;
  }

  @Override
  public final O7.h_2 b() {
    return O7.h_2.y(value);
  }

  public String toString() {
    final var lowerCase = name().toLowerCase(Locale.ROOT);
    return lowerCase;
  }
}
