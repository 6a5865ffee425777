package server

/** The ad settings environment; AdvertisingManager.initialise sets it before the first fetch. */
object ServerConfig {
    lateinit var environment: Environment
}
