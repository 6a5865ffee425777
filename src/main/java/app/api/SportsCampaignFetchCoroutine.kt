/*
 * Fetches the gamecast campaign content, suspending until Retrofit's await returns or throws.
 */
package app.api

import retrofit2.await

suspend fun fetchSportsCampaign(): Any = ApiClientFactory.createCampaignApi()
    .getCampaignContent("gamecast.gamecast")
    .await()
