/*
 * Audio analytics payload; @field puts each EventField on the backing field, and audioId is
 * reported as "audioExtId".
 */
package com.prilano.citynews.service.analytics

import tracking.EventData
import tracking.EventField

data class AudioInfo(
    @field:EventField(name = "audioTitle")
    val audioTitle: String?,
    @field:EventField(name = "audioCategory")
    var audioCategory: String? = null,
    @field:EventField(name = "audioMetadata")
    var audioMetadata: String? = null,
    @field:EventField(name = "audioPause")
    var audioPause: Int? = null,
    @field:EventField(name = "audioStarts")
    var audioStarts: Int? = null,
    @field:EventField(name = "audioExtId")
    var audioId: Int? = null
): EventData()
