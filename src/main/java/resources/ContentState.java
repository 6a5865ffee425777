package resources;

import com.prilano.citynews.R;

/**
 * The styleable arrays that the app's custom views read, under the name the code imports.
 */
public final class ContentState {
    public static final int[] CenterProgressView = R.styleable.CenterProgressView;
}
