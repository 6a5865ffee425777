// Stand-in for Airship's Android SDK (urbanairship-core, not served by Maven Central): keeps the push opt-in, the channel and its tags in memory.
package com.urbanairship.channel;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class AirshipChannel {
    private final Map<String, Set<String>> tagGroups = new LinkedHashMap<>();

    /** An editor whose changes reach this channel's tag groups on apply(). */
    public TagGroupsEditor editTagGroups() {
        return new TagGroupsEditor(this);
    }

    /** The tag groups as last applied (what Airship would have sent with the channel's registration). */
    public Map<String, Set<String>> getTagGroups() {
        synchronized (tagGroups) {
            return new LinkedHashMap<>(tagGroups);
        }
    }

    void applyTagGroups(Map<String, Set<String>> replacedGroups) {
        synchronized (tagGroups) {
            for (Map.Entry<String, Set<String>> group : replacedGroups.entrySet()) {
                tagGroups.put(group.getKey(), Collections.unmodifiableSet(new LinkedHashSet<>(group.getValue())));
            }
        }
    }
}
