/*
 * Supplies a shared instance built with type 3 and no JSON.
 */
package consent;

public final class EmailScope extends ViewModel {
  public static final EmailScope INSTANCE = new EmailScope(3, null);

  public EmailScope(final int type, final O7.h_2 json) {
    super(type, json);
  }
}
