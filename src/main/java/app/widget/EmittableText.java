package app.widget;

import androidx.glance.text.TextStyle;

/**
 * The emittable text AST.
 */
public abstract class EmittableText implements Emittable {
	/**
	 * The displayed text.
	 */
	public String text = "";

	/**
	 * The text style.
	 */
	public TextStyle textStyle;

	/**
	 * The maximum number of lines shown.
	 */
	public int maxLines = Integer.MAX_VALUE;
}
