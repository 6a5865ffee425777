package app.widget;

import androidx.glance.ImageProvider;

/**
 * An [ImageProvider] which identifies an image by its Android resource ID.
 */
public final class ResourceImageProvider implements ImageProvider {
	/**
	 * The resource ID of the image to display.
	 */
	public final int resId;

	/**
	 * Constructs a new ResourceImageProvider.
	 *
	 * @param resId The resource ID of the image.
	 */
	public ResourceImageProvider(int resId) {
		this.resId = resId;
	}

	@Override
	public String toString() {
		// The printed name is AndroidResourceImageProvider, not this class's name.
		return "AndroidResourceImageProvider(resId=" + resId + ')';
	}
}
