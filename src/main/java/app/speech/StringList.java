/*
 * Raw ArrayList with a constructor that wraps a single string, which is how PostContentTask passes
 * a transcript to detectKeyword.
 */
package app.speech;

import java.util.ArrayList;

public final class StringList extends ArrayList {
  public StringList(String str) {
    this();
    add(str);
  }

  public StringList() {
  }
}
