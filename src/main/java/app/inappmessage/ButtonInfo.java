/*
 * Holds the color, label and skip offset in milliseconds of one countdown button.
 */
package app.inappmessage;

public final class ButtonInfo {

    public String color;

    public long skipOffset;

    public String text;
}
