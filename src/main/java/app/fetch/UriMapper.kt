/*
 * Converts an input into another form chosen by `kind`. Kind 0 wraps bytes in a ByteBuffer, kind 1
 * turns an absolute file path into a File, kind 2 reads a web address's value, kind 3 turns a
 * resource id into an android.resource Uri, kind 4 resolves a named resource Uri to its numeric
 * id, and any other kind parses a string as a Uri. Inputs that don't fit return null, and the
 * holder supplies the context only the two resource kinds need.
 */
package app.fetch

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import app.display.ContextHolder
import app.image3.ImageUtils
import app.net.WebAddress
import java.io.File
import java.nio.ByteBuffer

class UriMapper(val kind: Int) {

    /**
     * The runtime type of `input` must match the kind, because each branch casts it; a mismatch
     * throws ClassCastException rather than returning null.
     */
    fun map(input: Any, holder: ContextHolder): Any? {
        when (kind) {
            0 -> return ByteBuffer.wrap(input as ByteArray)
            1 -> {
                val uri = input as Uri
                return when {
                    // Asset Uris are not mapped here, even when they carry a file scheme.
                    ImageUtils.isAndroidAsset(uri) -> null
                    uri.scheme == null ||
                    uri.scheme == ContentResolver.SCHEME_FILE -> {
                        if ((uri.path ?: "").startsWith('/') && uri.pathSegments.lastOrNull() != null) {
                            if (uri.scheme == ContentResolver.SCHEME_FILE) {
                                uri.path?.let { File(it) }
                            } else {
                                // With no scheme the whole Uri string is the path, so a bare
                                // "/data/x.png" becomes File("/data/x.png").
                                File(uri.toString())
                            }
                        } else {
                            null
                        }
                    }
                    else -> null
                }
            }
            2 -> return (input as WebAddress).value
            3 -> {
                val context = holder.context
                val resId = (input as Number).toInt()
                // Only ids that name an existing resource are mapped.
                try {
                    if (context.resources.getResourceEntryName(resId) == null) {
                        return null
                    }
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                return Uri.parse("android.resource://${context.packageName}/$resId")
            }
            4 -> {
                val uri = input as Uri
                // Resolves "android.resource://package/type/name" to the numeric resource id.
                if (uri.scheme == "android.resource") {
                    val authority = uri.authority
                    if (authority != null && !authority.isBlank() && uri.pathSegments.size == 2) {
                        val packageName = uri.authority ?: ""
                        // An unknown package name makes this call throw, and nothing here catches
                        // it.
                        val resources = holder.context.packageManager.getResourcesForApplication(packageName)
                        val pathSegments = uri.pathSegments
                        val type = pathSegments[0]
                        val id = resources.getIdentifier(pathSegments[1], type, packageName)
                        // getIdentifier returns 0 when the type and name match nothing, so a named
                        // Uri that does not resolve throws instead of returning null.
                        if (id == 0) {
                            throw IllegalStateException("Invalid android.resource URI: $uri")
                        }
                        return Uri.parse("android.resource://$packageName/$id")
                    }
                }
                return null
            }
            else -> return Uri.parse(input as String)
        }
    }
}
