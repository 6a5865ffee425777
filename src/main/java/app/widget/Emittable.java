package app.widget;

/**
 * A node of the emitted UI tree.
 */
public interface Emittable {
    /**
     * modifier
     *
     * @return The modifier.
     */
    Modifier getModifier();

    /**
     * Set modifier.
     *
     * @param modifier The modifier.
     */
    void setModifier(Modifier modifier);

    /**
     * Copies the item such that both have similar appearances but separate identities
     */
    Emittable copy();
}
