/*
 * Applies tag changes described by a JSON payload and leaves delivery to subclasses through three
 * abstract hooks. isEligible accepts a non-empty payload that holds a single tag, a tag group or a
 * tag set. buildResult then handles each form present, in that order. The single tag and the group
 * go to applyTags, while a tag set is split into per-channel, per-named-user and device updates.
 */
package app.tags;

import app.compat.util.AppHelpers;
import app.composables.ExecutionContext;
import app.json.Expression;
import app.json.JsonUtils;
import app.tasks.BaseTask;
import app.tasks.TagPayload;
import app.tasks.TaskResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class TagUpdateTask extends BaseTask {

  @Override
  public final boolean isEligible(ExecutionContext context) {
    TagPayload payload = (TagPayload) context.payload;
    JsonUtils tags = payload.tags;

    // An empty payload is rejected before any of the three forms is checked.
    if (tags.isEmpty()) {
      return false;
    }

    if (tags.getString() != null) {
      return true;
    }

    if (tags.getTagGroup() != null) {
      return true;
    }

    return tags.getTagSet() != null;
  }

  @Override
  public final TaskResult buildResult(ExecutionContext context) {

    TagPayload payload = (TagPayload) context.payload;
    JsonUtils json = payload.tags;

    // Single
    if (json.getString() != null) {
      HashSet<String> tags = new HashSet<>();
      tags.add(String.valueOf(json.getString()));
      // All three forms can appear together, so one call may invoke applyTags several times.
      applyTags(tags);
    }

    // Group
    Expression tagGroup = json.getTagGroup();

    if (tagGroup != null) {
      HashSet<String> tags = new HashSet<>();

      // Children without a string are skipped, yet applyTags still runs afterwards, possibly with
      // an empty set.
      for (JsonUtils child : json.getTagGroup().children) {
        if (child.getString() != null) {
          tags.add(child.getString());
        }
      }

      // Send group tags
      applyTags(tags);
    }

    // Set
    if (json.getTagSet() != null) {
      // Channel
      HashMap<String, Set<String>> channelUpdates = new HashMap<>();

      for (Map.Entry<String, JsonUtils> entry : json.getTagSet().get("channel").getAsJsonObject().getEntries().entrySet()) {
        final String channel = entry.getKey();
        HashSet<String> tags = new HashSet<>();

        // Values here are added without a null check, unlike the group and device lists, so a null
        // string still makes the set non-empty.
        List<JsonUtils> list = new ArrayList<>(entry.getValue().toExpression().children);

        for (JsonUtils current : list) {
          tags.add(current.getString());
        }

        // Channel ID AND tags cannot be empty
        if (!AppHelpers.isNullOrEmpty(channel) && !tags.isEmpty()) {
          channelUpdates.put(channel, tags);
        }
      }

      // The hook runs only when at least one channel passed the filter; e.g. a single channel with
      // an empty tag list produces no call.
      if (!channelUpdates.isEmpty()) {
        applyChannelTags(channelUpdates);
      }

      // Named User
      HashMap<String, Set<String>> namedUserUpdates = new HashMap<>();
      for (Map.Entry<String, JsonUtils> entry : json.getTagSet().get("named_user").getAsJsonObject().getEntries().entrySet()) {
        final String channel = entry.getKey();
        HashSet<String> tags = new HashSet<>();

        List<JsonUtils> list = new ArrayList<>(entry.getValue().toExpression().children);
        for (JsonUtils current : list) {
          tags.add(current.getString());
        }

        // Named user ID AND tags cannot be empty
        if (!AppHelpers.isNullOrEmpty(channel) && !tags.isEmpty()) {
          namedUserUpdates.put(channel, tags);
        }
      }

      if (!namedUserUpdates.isEmpty()) {
        applyNamedUserTags(namedUserUpdates);
      }

      // Device tags
      HashSet<String> tags = new HashSet<>();
      // Device tags are a plain list, not keyed by id, and go through the same applyTags as single
      // tags.
      List<JsonUtils> list = json.getTagSet().get("device").toExpression().children;

      for (JsonUtils current : list) {
        if (current.getString() != null) {
          tags.add(current.getString());
        }
      }

      if (!tags.isEmpty()) {
        applyTags(tags);
      }
    }

    // The same result code is returned whichever forms were applied.
    return new TaskResult(21);
  }

  public abstract void applyNamedUserTags(HashMap<String, Set<String>> tagSet);

  public abstract void applyChannelTags(HashMap<String, Set<String>> tagSet);

  public abstract void applyTags(HashSet<String> tags);
}
