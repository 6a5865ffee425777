/*
 * Holds one shared static value built from a fixed number and ThemeDefaults.INSTANCE.
 */
package app.splash;

public abstract class LiveStreamContent {
    public static final Z.a_2 ERROR_CODE = new Z.a_2(-47120115, ThemeDefaults.INSTANCE, false);
}
