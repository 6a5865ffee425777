/*
 * Holds bitmap cache settings: the memory share depends on whether the device reports low RAM,
 * while bitmap reuse and hardware bitmaps are fixed on.
 */
package app.bitmapcache

import android.app.ActivityManager
import android.content.Context
import app.image3.ImageUtils
import compat.ContextServices

class MemoryCachePolicy(context: Context) {
    init {
        ImageUtils.safeConfigs
    }

    val memoryCachePercent : Double = getDefaultMemPercent(context = context)
    val allowBitmapReuse : Boolean = true
    val allowHardwareBitmaps : Boolean = true
}

/**
 * Returns 0.15 on a low-RAM device, otherwise 0.20, including when the service is missing or the
 * lookup throws.
 */
private fun getDefaultMemPercent(context: Context) : Double {
    return try {
        val lowMemory = ContextServices.getSystemService(context, ActivityManager::class.java)?.isLowRamDevice ?: false
        if(lowMemory) 0.15 else 0.20
    }catch (error: Exception){
        return 0.20
    }
}
