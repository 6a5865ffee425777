package app.bookmarks2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.AudioFile
import app.audio.AudioStream
import app.audio.AudioType
import app.audio.Image
import audio.StopCommand
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore
import com.prilano.citynews.service.dataprovider.domain.datastore.keyRadioBarCloseButton
import com.prilano.citynews.service.dataprovider.domain.datastore.keyRegionChanged
import com.prilano.citynews.service.dataprovider.domain.datastore.themeKey
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.domain.model.SubMenuItem
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepository
import com.prilano.citynews.service.dataprovider.domain.repo.RegionRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import app.player.MediaPlayerService
import app.player.PlaybackState
import com.prilano.citynews.service.dataprovider.utils.AudioSubMenuType
import ui.RadioBarState
import ui.LastRadioBar
import ui.ThemeMode

abstract class RadioViewModel(
    val mediaPlayerService: MediaPlayerService,
    regionRepository: RegionRepositoryImpl,
    val dataStore: AppDataStore
) : ViewModel() {
    /**
     * Exposed only as the RegionRepository interface.
     */
    val regionRepository: RegionRepository = regionRepository
    var selectedItem: SubMenuItem? = null
    val radioBarVisible = MutableStateFlow<Boolean>(true)
    val radioBarVisibleState = radioBarVisible.asStateFlow()
    val nowPlayingState = MutableStateFlow<RadioBarState?>(null)
    val regionChangeState = MutableStateFlow<SubMenuItem?>(null)
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var playbackState: AudioStream

    val showNameState = MutableStateFlow<String>("")
    val audioMenuFlow = regionRepository.getAudioMenu()
    /**
     * Both flows default to false until the data store holds a value.
     */
    val regionChangedFlow = dataStore.getData(keyRegionChanged, false)
    val radioBarCloseFlow = dataStore.getData(keyRadioBarCloseButton, false)

    // Theme mode stored in the data store
    val themeFlow = dataStore.getData(themeKey, ThemeMode.SYSTEM.name).map { ThemeMode.valueOf(it) }
    val lastRadioBar = LastRadioBar

    var lastTitle = ""

    /**
     * Property initializers and init run in declaration order, so anything these jobs read must be
     * declared above this block.
     */
    init {
        radioCollectJob(viewModelScope)
        themeChangeJob(viewModelScope)
        regionChangeCollectJob(viewModelScope)
        regionChangeState.value = null
        radioBarCloseCollected(viewModelScope)
        lockHandleCollectJob(viewModelScope)
        audioMenuCollectJob(viewModelScope)
    }

    fun resetPlayer() {
        mediaPlayerService.audioController.dispatch(StopCommand)
        mediaPlayerService.audioController.emit(false)
        mediaPlayerService.setPlayerVisible(false)
        // Placeholder with id -1 and empty fields, emitted after the stop so the last item pushed
        // to the controller is not the one that was playing.
        val audio = AudioFile(-1, "", "", "", Image("", "", "", ""), 0, AudioType.ON_DEMAND)
        mediaPlayerService.audioController.emit(audio)
    }

    /**
     * A new audio menu: the stream for the bar is built from the show name, the bar's subtitle, the
     * feed-audio item's show URL and the live-radio icon at navigationUrl.
     */
    fun onAudioMenuChanged(menu: Menu?, navigationUrl: String) {
        val subMenuItem = menu?.subMenuItems?.firstOrNull { it.menuItemId == AudioSubMenuType.FEED_AUDIO.menuId }
        val subtitle = nowPlayingState.value?.subtitle ?: ""
        val showUrl = subMenuItem?.menuNavigationShowUrl ?: ""
        playbackState = AudioStream(0, showNameState.value, subtitle, showUrl, Image(navigationUrl), 0)
    }

    /**
     * The audio menu's live stream with the region-changed and close-button flags: a region change
     * resets the player, and either flag hands the item to the bar's live path (regionChangeState)
     * unless one is pending there.
     */
    fun onSubMenuSelected(item: SubMenuItem?, forceRefresh: Boolean, hasItem: Boolean) {
        if (forceRefresh) resetPlayer()
        if ((forceRefresh || hasItem) && item != null) regionChangeState.compareAndSet(null, item)
        if (item != null) selectedItem = item
    }

    /**
     * A bar that is not shown yet stays null; otherwise it takes the player's new state.
     */
    fun onPlaybackStateChanged(state: PlaybackState) {
        nowPlayingState.value = nowPlayingState.value?.copy(playbackState = state)
    }

    /**
     * Builds the bar's stream again from the current audio menu and the live-radio icon.
     */
    suspend fun refreshAudioMenu() {
        onAudioMenuChanged(audioMenuFlow.firstOrNull(), lastTitle)
    }

    /**
     * The bar shows while the region has an audio menu and either the sticky player is on or the
     * user started the radio with it off (the close-button flag, until the bar is closed).
     */
    fun updateRadioBarVisibility(hasMenu: Boolean, sticky: Boolean, showCloseButton: Boolean) {
        radioBarVisible.value = hasMenu && (sticky || showCloseButton)
    }

    /**
     * lastRadioBar is the LastRadioBar object itself, so the live branch reads back the text set
     * here. Example: "News" and "5 PM" give "Up next: News at 5 PM". With a null nowPlayingState
     * the value stays null.
     */
    fun showUpNext(title: String, time: String) {
        // Live items show the up-next text as their subtitle
        lastRadioBar.upNextText = "Up next: $title at $time"
        val newSubtitle = if (nowPlayingState.value?.isLive == true) LastRadioBar.upNextText else (nowPlayingState.value?.subtitle ?: "")
        nowPlayingState.value = nowPlayingState.value?.copy(subtitle = newSubtitle)
    }
}
