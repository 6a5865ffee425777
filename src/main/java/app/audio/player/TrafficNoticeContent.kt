/*
 * Shows a row with an icon and a notice sentence that ends in a social handle. A tap on the handle
 * opens that handle's Twitter profile through a view intent. A tap elsewhere in the sentence does
 * nothing.
 */
package app.audio.player

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui.LocalFontSize

@Composable
fun TrafficNoticeContent(
    socialHandle: String,
) {
    Row(
        modifier = Modifier.padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is looked up by a raw drawable resource id and has an empty content
        // description.
        Icon(painter = painterResource(id = 2131231344), contentDescription = "")

        // Both spans use the theme's onSurface color. Only the handle span adds an underline.
        val noticeText = buildAnnotatedString {
            withStyle(SpanStyle(color = MaterialTheme.colors.onSurface)) {
                append("For the most up to the minute traffic information, follow us ")
            }
            withStyle(
                SpanStyle(
                    color = MaterialTheme.colors.onSurface,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                // The handle is tagged so a click on it can be found in the text.
                pushStringAnnotation(tag = socialHandle, annotation = socialHandle)
                // The annotation value is the bare handle, so the @ shown here never reaches the
                // profile address.
                append("@$socialHandle")
            }
        }

        // Read here during composition because the click lambda runs outside composition, where
        // CompositionLocals cannot be read.
        val context = LocalContext.current
        // On a click, the code looks for annotations tagged with the handle at the tapped
        // character offset. For example, with the handle "abc", a tap on the "b" in "@abc" finds
        // the annotation and opens the profile for "abc". A tap inside "follow us" finds nothing.
        ClickableText(
            text = noticeText,
            modifier = Modifier.padding(start = 10.dp),
            style = TextStyle(fontSize = LocalFontSize.current.bodySize),
            onClick = { offset ->
                noticeText.getStringAnnotations(tag = socialHandle, start = offset, end = offset)
                    .firstOrNull()
                    ?.let {
                        // startActivity throws ActivityNotFoundException if no installed app can
                        // handle the view intent.
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/${it.item}"))
                        )
                    }
            }
        )
    }
}
