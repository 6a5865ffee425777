package tracking

/**
 * An XDM object: each field marked with [EventField] goes into [eventData] under its key, nested
 * objects as maps of their own; null fields are left out.
 */
abstract class EventData {
    open val eventData: Map<String, Any?>
        get() {
            val data = LinkedHashMap<String, Any?>()
            var type: Class<*>? = javaClass
            while (type != null && type != EventData::class.java) {
                for (field in type.declaredFields) {
                    val key = field.getAnnotation(EventField::class.java)?.name ?: continue
                    field.isAccessible = true
                    val value = field.get(this) ?: continue
                    data[key] = if (value is EventData) value.eventData else value
                }
                type = type.superclass
            }
            return data
        }
}
