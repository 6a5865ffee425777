package com.prilano.citynews.feature.navigation.navargs

import model.parcel.FullScreenParcelable

/**
 * Arguments of the top stories graph: it shows the toolbar and the tabs, so it is not full screen.
 */
class TopStoriesNavArgs : FullScreenParcelable(false)
