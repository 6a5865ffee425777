/*
 * Draws a centered error placeholder for a lazy list item: an image, a gap, and then two centered
 * lines of text. The first line uses the theme's body1 font size, and the second keeps the Text
 * default.
 */
package app.webview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.prilano.citynews.R

@Composable
fun LazyItemScope.ErrorItemContent() {

    Column (
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {

        // The null description makes accessibility services treat the image as decorative.
        Image(
            painter = painterResource(id = R.drawable.ic_error_text),
            contentDescription = null
        )

        // The empty Spacer is padded by 20.dp on every side, so it takes up a 40.dp square gap.
        Spacer(modifier = Modifier.padding(20.dp))

        val styledText = buildAnnotatedString {
            // Only the heading and its blank line take the body1 size; the appended hint sentence
            // stays in the default style.
            withStyle(style = SpanStyle(fontSize = MaterialTheme.typography.body1.fontSize)) {
                append("Oops! Something’s wrong here.\n\n")
            }

            append("Check your internet connection or try again later.")
        }

        Text(
            text = styledText,
            textAlign = TextAlign.Center
        )

    }

}
