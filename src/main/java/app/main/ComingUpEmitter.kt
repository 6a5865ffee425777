/*
 * Collects audio menus and, for each menu, finds the coming-up submenu item, fetches that item's
 * show data and passes the first show to the view model.
 */
package app.main

import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.domain.model.RadioOnAir
import com.prilano.citynews.service.dataprovider.utils.AudioSubMenuType
import com.prilano.citynews.service.dataprovider.utils.Result
import kotlinx.coroutines.flow.FlowCollector

class ComingUpEmitter(private val host: MainViewModel) : FlowCollector<Menu?> {

    override suspend fun emit(value: Menu?) {
        findComingUp(value)
    }

    suspend fun findComingUp(menu: Menu?) {
        val item = menu?.subMenuItems?.firstOrNull {
            it.menuItemId == AudioSubMenuType.COMING_UP.menuId
        } ?: return
        val result = host.regionRepository.getComingUpData(item.menuNavigationShowUrl)
        if (result is Result.Success) {
            // A failed result, an empty list or a null first entry ends the call without any
            // update; a missing name or start time is sent as an empty string.
            val radioShow = (result.data as List<*>).firstOrNull() as RadioOnAir? ?: return
            host.showUpNext(radioShow.name ?: "", radioShow.startTime ?: "")
        }
    }
}
