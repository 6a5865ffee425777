package app.widget;

import scale.ScaleNames;

/**
 * The emittable image AST representation.
 */
public final class EmittableImage implements Emittable {
    /**
     * The current root modifier.
     */
    public Modifier modifier = app.widget.EmptyModifier.INSTANCE;

    /**
     * The image provider, or null if unassigned yet.
     */
    public ImageProvider provider;

    /**
     * The current content scale.
     */
    public int contentScale = 1;

    /**
     * @see Emittable#getModifier()
     */
    @Override
    public Modifier getModifier() {
        return this.modifier;
    }

    /**
     * @see Emittable#setModifier(Modifier)
     */
    @Override
    public void setModifier(Modifier value) {
        this.modifier = value;
    }

    /**
     * @see Emittable#copy()
     */
    @Override
    public Emittable copy() {
        EmittableImage image = new EmittableImage();
        // The copy shares the modifier and provider objects; only the image node itself is new.
        image.modifier = modifier;
        image.provider = provider;
        image.contentScale = contentScale;
        return image;
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString() {
        // colorFilterParams always prints as null, and contentScale prints by the name that
        // ScaleNames gives for it.
        return "EmittableImage(modifier=" + modifier +
                ", provider=" + provider +
                ", colorFilterParams=" + null +
                ", contentScale=" + ScaleNames.nameOf(contentScale) +
                ')';
    }
}
