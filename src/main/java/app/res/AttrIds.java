/*
 * Exposes a fixed table of twelve int values as a static array for other code.
 */
package app.res;

public abstract class AttrIds {
  public static final int[] attrs = {
      16842948,
      16842987,
      16842993,
      2130969172,
      2130969173,
      2130969174,
      2130969175,
      2130969176,
      2130969341,
      2130969693,
      2130969774,
      2130969789
  };
}
