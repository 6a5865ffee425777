package app.widget;

import android.graphics.Bitmap;

import androidx.glance.ImageProvider;

/**
 * An [ImageProvider] which identifies an image by its Bitmap instance.
 */
public final class BitmapImageProvider implements ImageProvider {
	/**
	 * The Bitmap to display.
	 */
	public final Bitmap bitmap;

	/**
	 * Constructs a new BitmapImageProvider.
	 *
	 * @param bitmap The bitmap to display.
	 */
	public BitmapImageProvider(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	public String toString() {
		// The size is read when toString runs, so a null bitmap makes toString throw.
		return "BitmapImageProvider(bitmap=Bitmap(" + bitmap.getWidth() + "px x " + bitmap.getHeight() + "px))";
	}
}
