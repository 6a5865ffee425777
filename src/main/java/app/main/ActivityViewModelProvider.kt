/*
 * Lazily obtains the activity's MainViewModel, using the activity's own view model store, default
 * factory and default creation extras.
 */
package app.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelLazy

internal fun ComponentActivity.viewModels(): Lazy<MainViewModel> = ViewModelLazy(
    MainViewModel::class,
    { viewModelStore },
    { defaultViewModelProviderFactory },
    { defaultViewModelCreationExtras },
)
