package app.widget;

import androidx.glance.GlanceModifier;

/**
 * A node of the emitted UI tree.
 */
public interface Emittable {
    /**
     * modifier
     *
     * @return The modifier.
     */
    GlanceModifier getModifier();

    /**
     * Set modifier.
     *
     * @param modifier The modifier.
     */
    void setModifier(GlanceModifier modifier);

    /**
     * Copies the item such that both have similar appearances but separate identities
     */
    Emittable copy();
}
