package app.vector

import android.content.res.TypedArray
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

internal data class AndroidVectorParser(val xmlParser: XmlPullParser, var config: Int = 0) {
    fun getOptionalFloat(
        typedArray: TypedArray,
        name: String,
        resId: Int,
        defaultValue: Float
    ): Float {
        // The typed array is read only when the parser has the attribute; otherwise the default is
        // returned unread.
        val value =
            if (TypedArrayUtils.hasAttribute(xmlParser, name)) {
                typedArray.getFloat(resId, defaultValue)
            } else {
                defaultValue
            }
        // Merged even when the attribute is absent, so every consulted array contributes.
        addChangingConfigurations(typedArray.changingConfigurations)
        return value
    }
    // Call this method every time a resource is loaded to aggregate all of the relevant config
    // changes across the vector asset.
    fun addChangingConfigurations(configChange: Int) {
        // Bits are only ever OR-ed in, never cleared.
        config = config or configChange
    }

}
