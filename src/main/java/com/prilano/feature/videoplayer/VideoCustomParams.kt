/*
 * Builds a string of video and device parameters, with each one written as key=value and separated
 * by '&'. A null value is skipped, and app version, make and model are also skipped when empty.
 * The OS entry is always written, so the result is never empty.
 */
package com.prilano.feature.videoplayer

class VideoCustomParams(
  private val playerHeight: Int? = null,
  private val playerWidth: Int? = null,
  private val deviceOSVersion: Int? = null,
  private val videoDurationInSeconds: Long? = null,
  private val appVersion: String? = null,
  private val deviceModel: String? = null,
  private val deviceMake: String? = null
) {

  private val KEY_VIDEO_DURATION_IN_SEC = "vidlengthsec"
  private val KEY_VIDEO_PLAYER_WIDTH = "vidwidth"
  private val KEY_VIDEO_PLAYER_HEIGHT = "vidheight"
  private val KEY_APP_VERSION = "appVersion"
  private val KEY_DEVICE_OS = "deviceOS"
  private val KEY_DEVICE_OS_VERSION = "deviceOSVersion"
  private val KEY_DEVICE_MODEL = "deviceModel"
  private val KEY_DEVICE_MAKE = "deviceMake"

  fun generateCustomParams(): String {

    // Keys come out in a fixed order: height=720, width=1280 and nothing else set gives
    // "vidheight=720&vidwidth=1280&deviceOS=android".
    return buildString {
      playerHeight?.let {
        append(
          KEY_VIDEO_PLAYER_HEIGHT.toValue(it.toString())
        )
      }
      playerWidth?.let {
        append(
          KEY_VIDEO_PLAYER_WIDTH.toValue(it.toString())
        )
      }
      videoDurationInSeconds?.let {
        append(
          KEY_VIDEO_DURATION_IN_SEC.toValue(it.toString())
        )
      }
      if (!appVersion.isNullOrEmpty()) {
        append(
          KEY_APP_VERSION.toValue(appVersion)
        )
      }
      deviceOSVersion?.let {
        append(
          KEY_DEVICE_OS_VERSION.toValue(it.toString())
        )
      }
      // Written unconditionally, so the built string is never empty and last() below cannot throw.
      append(
        KEY_DEVICE_OS.toValue(OS_TYPE_ANDROID)
      )
      if (!deviceMake.isNullOrEmpty()) {
        append(
          KEY_DEVICE_MAKE.toValue(deviceMake)
        )
      }
      if (!deviceModel.isNullOrEmpty()) {
        append(
          KEY_DEVICE_MODEL.toValue(deviceModel)
        )
      }
    }.toString().let {
      // Drop the trailing '&' left after the last parameter.
      if (it.last() == '&') {
        // The range from lastIndex to length covers one character, so only the final '&' is
        // dropped.
        it.removeRange(
          startIndex = it.lastIndex,
          endIndex = it.length
        )
      } else {
        it
      }
    }
  }

  /**
   * Every pair ends with '&', which is why the caller trims the last character.
   */
  private fun String.toValue(value: String) = "$this=$value&"

  companion object {
    const val OS_TYPE_ANDROID = "android"
  }
}
