package app.contest.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.LocalFontSize
import com.prilano.citynews.R
import com.prilano.citynews.service.dataprovider.domain.model.more.GasPriceInfo

/** A card's outline: [width] dp of [color]. */
fun cardBorder(color: Color, width: Int) = BorderStroke(width.dp, color)

/**
 * The gas-price card: "Gas Prices" and the date of the latest change, then the change (an up or
 * down arrow and "N cent(s)", or "No change") and the new total.
 */
@Composable
fun GasPriceContent(info: GasPriceInfo) {
    val textColor = MaterialTheme.colors.onSurface
    val detailSize = LocalFontSize.current.bodySize
    Column(modifier = Modifier.padding(10.dp)) {
        Row(
            modifier = Modifier.padding(horizontal = 2.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("Gas Prices", Modifier.weight(1f), color = textColor, style = MaterialTheme.typography.h6)
            Text(info.latestDate, color = textColor, style = MaterialTheme.typography.subtitle1)
        }
        Row(modifier = Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.Top) {
            Row(
                modifier = Modifier.weight(1f).padding(horizontal = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only "pricedown" and "priceup" show an arrow.
                val arrow = when (info.latestChange) {
                    "pricedown" -> R.drawable.ic_gas_price_down
                    "priceup" -> R.drawable.ic_gas_price_up
                    else -> null
                }
                arrow?.let { Icon(painterResource(it), "Arrow", tint = Color.Unspecified) }
                Text(
                    if (info.latestChange == "nochange") "No change" else info.latestChangeValue + " cent(s)",
                    modifier = Modifier.padding(start = 3.dp),
                    fontSize = detailSize,
                )
            }
            Row(
                modifier = Modifier.weight(1.2f).padding(horizontal = 2.dp),
                horizontalArrangement = Arrangement.End,
            ) {
                Text(" " + info.latestNewTotal + " cent(s)", fontSize = detailSize, textAlign = TextAlign.End)
            }
        }
    }
}
