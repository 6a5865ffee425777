/*
 * Three-part numeric version parsed from a dot-separated string after StringUtils2.d. Missing
 * parts stay 0 and parts after the third are ignored. Versions are compared part by part and the
 * result is always -1, 0 or 1.
 */
package app.callbacks;

public final class Version implements Comparable {
	public final int[] parts = new int[] {0, 0, 0};
	public Version(String str) {
		int n = 0;
		// Reads at most three dot-separated numeric parts
		final String[] split = StringUtils2.d(str).split("\\.");
		while (n < 3 && split.length > n) {
			// A non-numeric part such as "x" in "1.x" throws NumberFormatException; "1.2" yields
			// parts 1, 2, 0.
			this.parts[n] = Integer.parseInt(split[n]);
			++n;
		}
	}

	public final int compareParts(Version version) {
		for (int i = 0; i < 3; ++i) {
			int temp = this.parts[i] - version.parts[i];
			if (temp != 0) {
				return temp > 0 ? 1 : -1;
			}
		}
		return 0;
	}

	public final int compareTo(Object obj) {
		return this.compareParts((Version)obj);
	}
}
