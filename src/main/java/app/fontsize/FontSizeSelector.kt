package app.fontsize

import app.bookmarks2.SettingsViewModel
import ui.ThemeColors

class FontSizeSelector(
    private val kind: Int,
    private val viewModel: SettingsViewModel,
) : () -> Unit {
    override fun invoke() {
        // 0 to 3 map to EXTRA_SMALL through LARGE; any other kind, negatives included, selects
        // EXTRA_LARGE.
        when (kind) {
            0 -> viewModel.setFontSize(ThemeColors.EXTRA_SMALL)
            1 -> viewModel.setFontSize(ThemeColors.SMALL)
            2 -> viewModel.setFontSize(ThemeColors.DEFAULT)
            3 -> viewModel.setFontSize(ThemeColors.LARGE)
            else -> viewModel.setFontSize(ThemeColors.EXTRA_LARGE)
        }
    }
}
