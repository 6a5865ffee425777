/*
 * Polymorphic serializer for a given base class; its descriptor is produced on first read by a
 * deferred invoker and then cached.
 */
package app.action

import kotlin.jvm.internal.ClassReference
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

class BasePolymorphicSerializer(baseClass: ClassReference) :
  AbstractPolymorphicSerializer<Any>() {

  override val baseClass: KClass<Any> = baseClass

  /**
   * PUBLICATION mode may run the initializer on several threads at once, but every reader gets the
   * first stored value.
   */
  private val descriptorLazy: Lazy<Any?> =
    lazy(LazyThreadSafetyMode.PUBLICATION, DeferredInvoker(this, 0))

  override val descriptor: SerialDescriptor
    get() = descriptorLazy.value as SerialDescriptor

  override fun toString(): String {
    return "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
  }
}
