package tracking

/**
 * An XDM experience event: its fields, with the event type under "eventType".
 */
abstract class AnalyticsEvent : EventData() {
    abstract val name: String

    override val eventData: Map<String, Any?>
        get() = mapOf("eventType" to name) + super.eventData
}
