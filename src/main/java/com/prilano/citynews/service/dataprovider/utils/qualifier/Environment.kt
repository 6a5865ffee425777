/*
 * Base web addresses for the production and staging servers.
 */
package com.prilano.citynews.service.dataprovider.utils.qualifier

const val PRODUCTION: String = "https://www.newsportal.example/"
const val STAGING: String = "https://staging-www.newsportal.example/"
