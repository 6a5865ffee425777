/*
 * A fixed array of attribute resource ids, read by position.
 */
package ui.styles;

public abstract class Styleable {

    public static final int[] attrIds ={
            16843071,
            16843072,
            2130969160,
            2130969161,
            2130969502,
    };

}
