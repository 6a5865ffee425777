package ad.vast;

/** Shared values of the SSAI ad model. */
public final class AdConstants {
    /** What an ad without a linear creative maps to; callers compare against it by reference. */
    public static final VastAd EMPTY_AD = new EmptyAd();

    private AdConstants() {
    }
}
