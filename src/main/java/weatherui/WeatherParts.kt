package weatherui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.LocalFontSize
import coil.compose.AsyncImage
import com.prilano.citynews.R
import com.prilano.citynews.service.dataprovider.domain.model.Region
import com.prilano.citynews.service.dataprovider.domain.model.weather.Forecast
import com.prilano.citynews.service.dataprovider.domain.model.weather.Weather
import palette.BrandColors

/**
 * Current conditions: the condition's icon, the temperature, the condition and today's high and
 * low.
 */
@Composable
fun WeatherHeader(weather: Weather) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(weather.currenticon, weather.condition, Modifier.size(72.dp))
        Column(Modifier.padding(start = 16.dp)) {
            Text(weather.currenttemperature.orEmpty(), fontSize = 40.sp, fontWeight = FontWeight.Bold,
                color = MaterialTheme.colors.onBackground)
            Text(weather.condition.orEmpty(), fontSize = LocalFontSize.current.titleSize, color = MaterialTheme.colors.onBackground)
            Text(highLow(weather.high, weather.low), fontSize = LocalFontSize.current.bodySize, color = MaterialTheme.colors.onBackground)
        }
    }
}

/**
 * The region the conditions are for and, when the feed carries one, its weather alert.
 */
@Composable
fun WeatherDetails(region: Region?, weather: Weather) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        if (region != null) {
            Text(region.regionName, fontSize = LocalFontSize.current.titleSize, fontWeight = FontWeight.Bold,
                color = MaterialTheme.colors.onBackground)
        }
        val alertTitle = weather.alertTitle
        if (!alertTitle.isNullOrEmpty()) {
            Card(Modifier.fillMaxWidth().padding(top = 10.dp), RoundedCornerShape(4.dp), border = BorderStroke(1.dp, BrandColors.accent),
                elevation = 0.dp) {
                Column(Modifier.padding(10.dp)) {
                    Text(alertTitle, fontSize = LocalFontSize.current.titleSize, fontWeight = FontWeight.Bold, color = BrandColors.accent)
                    val description = weather.alertDescription
                    if (!description.isNullOrEmpty()) {
                        Text(description, Modifier.padding(top = 6.dp), fontSize = LocalFontSize.current.bodySize)
                    }
                }
            }
        }
    }
}

/**
 * The forecast, one column per day (date, icon, description, high and low), scrolling sideways.
 */
@Composable
fun ForecastRow(forecast: List<Forecast>) {
    Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp, vertical = 10.dp)) {
        forecast.forEach { day ->
            Column(Modifier.width(96.dp).padding(horizontal = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(day.date, fontSize = LocalFontSize.current.bodySize, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center,
                    color = MaterialTheme.colors.onBackground)
                AsyncImage(day.icon, day.desc, Modifier.size(48.dp).padding(vertical = 4.dp))
                Text(day.abbr ?: day.desc.orEmpty(), fontSize = LocalFontSize.current.bodySize, textAlign = TextAlign.Center,
                    color = MaterialTheme.colors.onBackground, maxLines = 2)
                Text(highLow(day.high, day.low), fontSize = LocalFontSize.current.bodySize, textAlign = TextAlign.Center,
                    color = MaterialTheme.colors.onBackground)
            }
        }
    }
}

/**
 * The weather contest: its title, the current total and, when the feed links one, a button that
 * passes the contest link to [action].
 */
@Composable
fun WeatherFooter(weather: Weather, action: (Any?) -> Any?) {
    Card(Modifier.fillMaxWidth().padding(16.dp), RoundedCornerShape(4.dp), elevation = 2.dp) {
        Column(Modifier.padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(R.string.weather_contest_title), fontSize = LocalFontSize.current.titleSize, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(6.dp))
            Text(weather.currentTotal.orEmpty(), fontSize = LocalFontSize.current.bodySize, textAlign = TextAlign.Center)
            val link = weather.contestButtonLink
            if (!link.isNullOrEmpty()) {
                Spacer(Modifier.height(10.dp))
                Button(onClick = { action(link) }) {
                    Text(stringResource(R.string.weather_contest_enter))
                }
            }
        }
    }
}

/** "H 75° / L 60°"-style text of a high and a low; a missing value is left out. */
private fun highLow(high: String?, low: String?): String =
    listOfNotNull(high?.let { "H $it" }, low?.let { "L $it" }).joinToString(" / ")
