package server

/** The ad settings server and API version the feed is fetched from (AdvertisingManager.fetchFeed). */
enum class Environment {
    STAGING_V1,
    PRODUCTION_V1,
    INTEGRATION_V1,
    STAGING_V2,
    PRODUCTION_V2,
    INTEGRATION_V2,
    STAGING_V3,
    PRODUCTION_V3,
    INTEGRATION_V3
}
