/*
 * Adds nothing to LinkedHashMap: default construction keeps insertion order and never evicts
 * entries.
 */
package app.sensor;

import java.util.LinkedHashMap;

public final class LruMap extends LinkedHashMap {
}
