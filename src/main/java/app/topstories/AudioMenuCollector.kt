package app.topstories

internal suspend fun TopStoriesViewModel.collectAudioMenu() {
    val itemList = audioRepo.getAudioMenu()
    // Suspends until the audio menu flow completes; each emission goes to AudioMenuItemCollector.
    itemList.collect(AudioMenuItemCollector(this))
}
