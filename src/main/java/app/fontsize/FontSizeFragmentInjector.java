package app.fontsize;

/**
 * Injects the fields every FontSizeFragment screen reads; Hilt_FontSizeFragment casts the fragment
 * component to this type.
 */
public interface FontSizeFragmentInjector {
    void injectFontSizeFragment(FontSizeFragment fontSizeFragment);
}
