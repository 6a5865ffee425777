/*
 * Table indexed by MobilePrivacyStatus ordinal that gives a switch case number: OPT_IN is 1,
 * OPT_OUT is 2, and any other constant is 0.
 */
package app.dratabex;

import com.adobe.marketing.mobile.MobilePrivacyStatus;

/**
 * Maps {@link MobilePrivacyStatus} constants to switch indices.
 */
public abstract class PrivacyStatusMap {
	public static final int[] $SwitchMap$com$adobe$marketing$mobile$MobilePrivacyStatus = new int[MobilePrivacyStatus.values().length];

	static {
		// A constant missing at runtime is skipped instead of failing class loading.
		try {
			$SwitchMap$com$adobe$marketing$mobile$MobilePrivacyStatus[MobilePrivacyStatus.OPT_IN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$adobe$marketing$mobile$MobilePrivacyStatus[MobilePrivacyStatus.OPT_OUT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
	}
}
