/*
 * Declares one GET endpoint under a fixed prefix, returning untyped Gson-parsed content.
 */
package app.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface CampaignApi {
    @GET("com.acme.{subPath}")
    fun getCampaignContent(@Path("subPath") subPath: String): Call<Any>
}
