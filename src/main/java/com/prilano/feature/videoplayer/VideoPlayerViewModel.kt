/*
 * Loads two ids from the region table and caches them in state flows. runBlocking keeps the
 * caller's thread waiting until the lookup finishes. A cached null or empty value causes a new
 * lookup on the next call.
 */
package com.prilano.feature.videoplayer

import androidx.lifecycle.ViewModel
import com.prilano.citynews.service.dataprovider.domain.db.dao.RegionDAO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking

class VideoPlayerViewModel(private val regionDAO: RegionDAO) : ViewModel() {

  val accountId = MutableStateFlow<String?>(null)
  val policyId = MutableStateFlow<String?>(null)

  // Reads the id from the region table only while none is cached in the flow.
  fun getAccountId(): String? {
    return runBlocking {
      if (accountId.value.isNullOrEmpty()) {
        accountId.value = regionDAO.getValueByPropertyName("brightcove_account_id")
      }
      accountId.value
    }
  }

  /**
   * Same caching as getAccountId, but for the policy property.
   */
  fun getPolicyId(): String? {
    return runBlocking {
      if (policyId.value.isNullOrEmpty()) {
        policyId.value = regionDAO.getValueByPropertyName("brightcove_policy_id")
      }
      policyId.value
    }
  }
}
