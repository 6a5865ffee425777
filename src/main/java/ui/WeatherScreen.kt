package ui

import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.compat.util.StatusScreens
import app.weather.ErrorState
import app.weather.Loading
import app.weather.SuccessState
import app.weather.WeatherViewModel
import com.prilano.citynews.R
import weatherui.ForecastRow
import weatherui.WeatherDetails
import weatherui.WeatherFooter
import weatherui.WeatherHeader

/**
 * The weather screen: a progress indicator while the conditions load, the error with its retry
 * button, or the region's current conditions, alert, forecast, banner ad and weather contest.
 * Back runs [onBack].
 */
@Composable
fun renderWeather(viewModel: WeatherViewModel, onBack: () -> Unit) {
    BackHandler(onBack = onBack)
    val state by viewModel.weatherStateFlow.collectAsState()
    val region = viewModel.regionFlow.collectAsState(null)
    val adView = viewModel.bannerAdViewFlow.collectAsState()
    val view = LocalView.current
    val action = remember(view) { WeatherAction(view) }
    when (val current = state) {
        Loading -> StatusScreens.loading()
        is ErrorState -> WeatherError(current) { viewModel.retry() }
        is SuccessState -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            val weather = current.item
            WeatherHeader(weather)
            // Reading the region state here makes a region change recompose this column.
            WeatherDetails(region.value, weather)
            val forecastList = weather.forecast
            if (forecastList != null) {
                Spacer(Modifier.height(2.dp))
                ForecastRow(forecastList)
            }
            val nonNullView = adView.value as View?
            if (nonNullView != null) {
                Spacer(Modifier.height(10.dp))
                // Row filling the width that hosts the banner, centred.
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                    AndroidView({ nonNullView })
                }
                Spacer(Modifier.height(10.dp))
            }
            // The footer shows only when currentTotal has text; null or empty hides it.
            if (!weather.currentTotal.isNullOrEmpty()) {
                WeatherFooter(weather, action)
            }
        }
        else -> {}
    }
}

/**
 * The weather could not be loaded: the message and a retry button whose text follows the theme.
 */
@Composable
private fun WeatherError(state: ErrorState, onRetry: () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(state.message ?: stringResource(R.string.screen_load_error), color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center)
        Spacer(Modifier.height(16.dp))
        Button(onClick = onRetry) {
            Text(stringResource(R.string.weather_retry), color = if (isSystemInDarkTheme()) Color.Black else Color.White,
                fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
    }
}
