package com.prilano.citynews.feature.navigation.di

import android.content.Context
import com.prilano.citynews.feature.navigation.CityNewsNavigationManager
import com.prilano.citynews.feature.navigation.NavigationManager

/**
 * Provides the app's one NavigationManager, a CityNewsNavigationManager on the application context.
 */
object NavigationModule {
    fun providesNavigationManager(context: Context): NavigationManager = CityNewsNavigationManager(context)
}
