package app.compat.util

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.prilano.citynews.R
import palette.BrandColors

/**
 * The whole-screen states of a feed screen: a progress indicator while it loads and a message when
 * it could not be loaded.
 */
object StatusScreens {
    @Composable
    fun loading() {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = BrandColors.accent)
        }
    }

    @Composable
    fun error() {
        Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.screen_load_error), color = MaterialTheme.colors.onBackground, textAlign = TextAlign.Center)
        }
    }
}
