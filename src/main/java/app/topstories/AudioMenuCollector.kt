package app.topstories

import app.collectors.EventCollector

internal suspend fun TopStoriesViewModel.collectAudioMenu() {
    val itemList = audioRepo.getAudioMenu()
    // Suspends until the audio menu flow completes; each emission sets feedAudioItem (kind 2).
    itemList.collect(EventCollector(this, 2))
}
