package app.ui

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A story's image: the full width at 16:9. */
val imageContentModifier: Modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)

/** The placeholder shown while a story's image loads. */
val placeholderImageModifier: Modifier = Modifier.size(48.dp)
