package util

import android.content.Context
import android.content.res.Configuration

/**
 * Whether the screen is a tablet's: its size class is large or extra large (the test the
 * analytics device type uses).
 */
fun screenLayout(context: Context): Boolean =
    (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
        Configuration.SCREENLAYOUT_SIZE_LARGE
