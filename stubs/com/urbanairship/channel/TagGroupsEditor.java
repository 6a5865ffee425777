// Stand-in for Airship's Android SDK (urbanairship-core, not served by Maven Central): keeps the push opt-in, the channel and its tags in memory.
package com.urbanairship.channel;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class TagGroupsEditor {
    private final AirshipChannel channel;
    private final Map<String, Set<String>> replacedGroups = new LinkedHashMap<>();

    TagGroupsEditor(AirshipChannel channel) {
        this.channel = channel;
    }

    /** Replaces every tag of the group with the given ones (an empty set clears the group); blank group names are ignored, as Airship does. */
    public TagGroupsEditor setTags(String tagGroup, Set<String> tags) {
        if (tagGroup == null || tagGroup.trim().isEmpty()) {
            return this;
        }
        Set<String> kept = new LinkedHashSet<>();
        if (tags != null) {
            for (String tag : tags) {
                if (tag != null && !tag.trim().isEmpty()) {
                    kept.add(tag.trim());
                }
            }
        }
        replacedGroups.put(tagGroup.trim(), kept);
        return this;
    }

    public void apply() {
        channel.applyTagGroups(replacedGroups);
    }
}
