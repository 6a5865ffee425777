package mapper

import resource.Resource

/**
 * Turns a loaded resource into what a screen draws.
 */
object ResourceMapper {
    /** The resource's value; a resource without one gives null. */
    fun toUiModel(resource: Resource): Any? = resource.data
}
