package tracking

/**
 * The XDM key under which a field of an [EventData] is sent.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class EventField(val name: String)
