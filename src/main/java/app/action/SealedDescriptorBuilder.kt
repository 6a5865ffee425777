/*
 * Supplies the element-building step for a sealed serializer's descriptor, reading the subclass
 * map, base class and annotations from the SealedClassSerializer it holds; the outer step creates
 * a second instance with case 0 to fill the nested value descriptor.
 */
package app.action

import kotlin.jvm.internal.Lambda
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Builds the sealed-class descriptor: case 0 adds one element per subclass serializer,
 * any other case adds the "type" and "value" elements and the annotations.
 */
class SealedDescriptorBuilder(
  @JvmField val serializer: SealedClassSerializer,
  @JvmField val caseIndex: Int
) : Lambda<Unit>(1), (ClassSerialDescriptorBuilder) -> Unit {

  override fun invoke(classSerialDescriptorBuilder: ClassSerialDescriptorBuilder) {
    when (caseIndex) {
      0 -> {
        // Elements are added in the map's iteration order, which fixes each subclass element's
        // index.
        for (element in serializer.serialName2Serializer.entries) {
          classSerialDescriptorBuilder.element(
            element.key as String, (element.value as KSerializer<*>).descriptor
          )
        }
      }
      else -> {
        classSerialDescriptorBuilder.element("type", StringSerializer.descriptor)
        // For a base class named Shape the nested serial name is
        // kotlinx.serialization.Sealed<Shape>.
        classSerialDescriptorBuilder.element(
          "value",
          buildSerialDescriptor(
            "kotlinx.serialization.Sealed<" + serializer.baseClass.simpleName + ">",
            SerialKind.CONTEXTUAL,
            builder = SealedDescriptorBuilder(serializer, 0)
          )
        )
        classSerialDescriptorBuilder.annotations = serializer.annotations
      }
    }
  }
}
