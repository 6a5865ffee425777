package consent;

/**
 * Supplies a shared instance built with type 4 and no JSON.
 */
public final class PhoneScope extends ViewModel {
  public static final PhoneScope INSTANCE = new PhoneScope(4, null);

  public PhoneScope(final int type, final O7.h_2 json) {
    super(type, json);
  }
}
