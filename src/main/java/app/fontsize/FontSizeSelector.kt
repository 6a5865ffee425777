/*
 * Click callback that maps a fixed index to a font size and stores it through the settings view
 * model. Index 0 is extra small through 3 for large; any other value, including negatives, gives
 * extra large.
 */
package app.fontsize

import app.bookmarks2.SettingsViewModel
import ui.FontSize

class FontSizeSelector(
    private val kind: Int,
    private val viewModel: SettingsViewModel,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.setFontSize(FontSize.EXTRA_SMALL)
            1 -> viewModel.setFontSize(FontSize.SMALL)
            2 -> viewModel.setFontSize(FontSize.DEFAULT)
            3 -> viewModel.setFontSize(FontSize.LARGE)
            else -> viewModel.setFontSize(FontSize.EXTRA_LARGE)
        }
    }
}
