/*
 * Builds a Retrofit client for campaign content. Gson reads dates in the pattern set below,
 * requests go to a fixed base URL, and the OkHttp client comes from the app's service module.
 */
package app.api

import com.google.gson.GsonBuilder
import com.prilano.citynews.service.dataprovider.di.RetrofitServiceModule
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClientFactory {

    /**
     * Each call builds a new Gson, Retrofit and module instance, and nothing is cached in this
     * object.
     */
    fun createCampaignApi(): CampaignApi {
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            .create()

        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl("https://utility.acmegroup.example/api/v4/app_campaigns/")
            // The app's client, so the citynews.feed.host setting applies as for the feeds.
            .client(RetrofitServiceModule().provideOkHttp())
            .build()

        return retrofit.create(CampaignApi::class.java)
    }
}
