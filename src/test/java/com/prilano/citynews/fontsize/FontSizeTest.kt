package com.prilano.citynews.fontsize

import app.fontsize.FontSizeCollector
import com.prilano.citynews.DataGraph
import com.prilano.citynews.service.dataprovider.domain.datastore.fontSizeKey
import com.prilano.citynews.ui.common.FontFragment
import consent.FlowMapper
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.FontSize

/**
 * The stored font size reaches a screen's fontSize (what LocalFontSize provides) the way
 * FontSizeFragment collects it: the store's name mapped to its size, then the collector.
 */
@RunWith(RobolectricTestRunner::class)
class FontSizeTest {
    private val store = DataGraph(RuntimeEnvironment.getApplication()).store

    @Test
    fun theStoredSizeIsTheScreensFontSize() = runBlocking {
        val fragment = FontFragment()
        assertEquals(FontSize.DEFAULT, fragment.fontSize.value)

        store.putData(fontSizeKey, FontSize.LARGE.name)
        val sizes = FlowMapper<Any>(store.getData(fontSizeKey, FontSize.DEFAULT.name), 8)
        FontSizeCollector(fragment, sizes.take(1)).collectFontSize()
        assertEquals(FontSize.LARGE, fragment.fontSize.value)

        store.putData(fontSizeKey, "no such size")
        FontSizeCollector(fragment, sizes.take(1)).collectFontSize()
        assertEquals(FontSize.DEFAULT, fragment.fontSize.value)
    }
}
