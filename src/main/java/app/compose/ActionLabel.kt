package app.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.LocalFontSize

/**
 * A menu label: the icon [iconRes] followed by [text] in the body size of the chosen font size.
 */
@Composable
fun ActionLabel(text: String, iconRes: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(painterResource(iconRes), contentDescription = null)
        Spacer(Modifier.width(12.dp))
        Text(text = text, fontSize = LocalFontSize.current.bodySize)
    }
}
