/*
 * Reads and writes ProtoConfig messages for a DataSerializer, with one shared default instance as
 * the fallback value.
 */
package data.proto

import androidx.glance.appwidget.protobuf.A_2
import androidx.glance.appwidget.protobuf.j
import androidx.glance.appwidget.protobuf.u_2
import datastore.DataSerializer
import datastore.ProtoReadException
import datastore.SerializerOutput
import java.io.FileInputStream

/**
 * Serializes/deserializes [ProtoConfig] objects.
 */
object ProtoSerializer : DataSerializer {
    @JvmField
    val defaultInstance: ProtoConfig = ProtoConfig.getDefaultInstance()

    /**
     * Returns the same stored default instance on every read.
     */
    override val defaultValue: Any
        get() = defaultInstance

    @Throws(ProtoReadException::class)
    override fun readFrom(input: FileInputStream): Any {
        // Only an A_2 failure is rewrapped as ProtoReadException with its cause kept; other
        // exceptions pass through.
        try {
            return ProtoConfig.parseFrom(input)
        } catch (exception: A_2) {
            throw ProtoReadException("Cannot read proto.", exception)
        }
    }

    override fun writeTo(t: Any, output: SerializerOutput) {
        val message: u_2 = t as ProtoConfig
        // A value of 100 passes 100 to j, while 5000 is capped at 4096.
        val serializedSize = message.a(null)
        // The output buffer holds at most 4096 bytes
        val codedOutput = j(output, if (serializedSize > 4096) 4096 else serializedSize)
        message.m(codedOutput)
        // z0 runs only when f is positive after m has written the message.
        if (codedOutput.f > 0) {
            codedOutput.z0()
        }
    }
}
