package intents

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.annotation.RequiresApi

/** The navigation arguments a screen was started with: the Parcelable in the "videoData" extra. */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
inline fun <reified T : Parcelable> Intent.readNavArgs(): T? =
    getParcelableExtra("videoData", T::class.java)
