/*
 * Lists the three theme values: LIGHT, DARK and SYSTEM.
 */
package com.prilano.citynews.service.dataprovider

enum class CityTheme {
    LIGHT, DARK, SYSTEM
}
