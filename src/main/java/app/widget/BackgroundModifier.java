package app.widget;

import color.ColorSource;
import color.SingleColorSource;

/**
 * Modifier that sets the background color.
 */
public final class BackgroundModifier implements Element2 {
	/**
	 * The provider of the background color.
	 */
	public final ColorSource colorProvider;

	/**
	 * Constructs a new BackgroundModifier.
	 *
	 * @param colorProvider The color provider.
	 */
	public BackgroundModifier(SingleColorSource colorProvider) {
		// Only a SingleColorSource is accepted, though the field is typed as the wider
		// ColorSource.
		this.colorProvider = colorProvider;
	}

	@Override
	public String toString() {
		// As an Element2, this counts as exactly one element in folds and any-checks.
		return "BackgroundModifier(colorProvider=" + colorProvider + ")";
	}
}
