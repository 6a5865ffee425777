package device

import android.app.Application

/** The device the ads are requested for; AdvertisingManager.initialise makes it from the application. */
class DeviceInfo(@JvmField val application: Application)
