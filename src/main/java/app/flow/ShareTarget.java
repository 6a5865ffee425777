/*
 * Two share destinations, app or contact, with no data attached.
 */
package app.flow;

public enum ShareTarget {
    APP,
    CONTACT
}
