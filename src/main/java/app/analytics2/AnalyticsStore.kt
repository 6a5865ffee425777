/*
 * Holds a rules engine as its log and exposes the UTF-8 charset name.
 */
package app.analytics2

import app.dratabex.DrataBex
import app.rules.RulesEngine
import java.nio.charset.StandardCharsets

class AnalyticsStore(rules: RulesEngine) {
    val log: DrataBex = rules

    companion object {
        val CHARSET_NAME: String = StandardCharsets.UTF_8.name()
    }
}
