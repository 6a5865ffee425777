package app.companion.view;

/**
 * Told about a companion view's content; the in-app dialog's DialogHolder is the one kind.
 */
public abstract class CompanionListener {
}
