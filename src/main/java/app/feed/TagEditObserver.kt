/*
 * Routes batches of tag edits to one of two owners chosen by kind: kind 0 casts the target to
 * StringUtils2, and any other kind casts it to ContactsOwner. Each path first checks feature flags
 * and logs a warning when they are disabled, then skips empty batches, then passes the edits on.
 */
package app.feed

import app.component.Component
import app.rules.NotificationBuilder
import app.tags.TagEditor
import app.util.EditorDelegate
import com.urbanairship.UALog
import consent.ContactsManager
import consent.ContactsOwner
import consent.TagEditRequest

class TagEditObserver(
    private val target: Component,
    delegate: EditorDelegate,
    private val kind: Int
) : TagEditor() {
    /**
     * Sets the inherited edits list and delegate when the object is built.
     */
    init {
        edits = ArrayList()
        this.delegate = delegate
    }

    override fun onTagsEdited(channelIds: ArrayList<Any?>) {
        when (kind) {
            0 -> {
                val owner = target as StringUtils2
                if (!owner.features.isEnabled(32)) {
                    UALog.w { ChannelMessages.tagsDisabledMessage() }
                    return
                }
                // The empty check comes after the flag check, so disabled features still log a
                // warning even with nothing to apply.
                if (channelIds.isEmpty()) return
                NotificationBuilder.addPendingEdits(owner.notifier, null, channelIds, null, 13)
                owner.refresh(2)
            }
            else -> {
                val owner = target as ContactsOwner
                if (!owner.features.isEnabled(64, 32)) {
                    UALog.w("Contact - Ignoring tag edits while contacts and/or tags and attributes are disabled.")
                    return
                }
                // Only non-empty batches reach the contacts manager, wrapped in a single
                // TagEditRequest.
                if (channelIds.isEmpty()) return
                (owner.manager as ContactsManager).applyTagEdit(TagEditRequest(null, channelIds, null, 5))
            }
        }
    }
}
