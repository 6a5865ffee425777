/*
 * A zero-argument function whose kind selects one branch of invoke, and each branch casts field1
 * and field2 to the types it needs. A kind paired with the wrong values therefore fails with
 * ClassCastException at the first cast. Kinds 0, 4 and 5 build objects from a name and a captured
 * value, and kind 9 builds a name-to-index map. Kinds 7, 8, 10 and 11 return log text, and many of
 * the others pass a model field to a captured callback and return Unit. The secondary constructors
 * fix the kind and one field for four of these cases.
 */
package app.action

import C.F_2
import D.S_2
import E.A_2
import E.C_2
import E9.B_2
import E9.b0_2
import E9.g0_2
import F9.u_2
import G7.K_2
import L.d0_2
import L.m0_2
import L.n0_2
import L.t_2
import R.a1_2
import R.w_2
import androidx.lifecycle.viewModelScope
import com.prilano.citynews.service.dataprovider.domain.model.SubMenuItem
import com.prilano.citynews.service.dataprovider.domain.model.VideoItem
import com.prilano.citynews.service.dataprovider.domain.model.audio.Episode
import com.prilano.citynews.service.dataprovider.domain.model.audio.Report
import com.prilano.citynews.service.dataprovider.domain.model.more.GasPriceInfo
import com.prilano.citynews.service.dataprovider.domain.model.traffic.TrafficReport
import com.prilano.citynews.service.dataprovider.domain.model.video.livestream.Livestream247
import com.prilano.citynews.service.dataprovider.domain.model.video.livestream.OtherLivestream
import com.prilano.citynews.service.dataprovider.domain.model.weather.Weather
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import k9.I_2
import k9.L_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import page.PageState
import player.AudioPlayer
import player.PlayCommand
import player.PlayableItem
import show.ShowLoadBlock
import show.ShowUiState
import show.ShowViewModel

/**
 * All input comes from field1 and field2, because the arity is 0 and invoke takes no arguments.
 */
class DispatchLambda(val kind: Int, val field1: Any?, val field2: Any?) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * This constructor uses kind 0, with a fixed fully qualified class name as field1 and the i_2
     * instance as field2.
     */
    constructor(serializer: i_2<*>) : this(
        0,
        "com.prilano.citynews.service.dataprovider.domain.model.audio.Audio",
        serializer
    )

    constructor(serializer: B_2<*>, name: String) : this(4, name, serializer)

    constructor(serializer: b0_2<*>) : this(5, "kotlin.Unit", serializer)

    constructor(confirmStateChange: Function1<*, *>) : this(14, n0_2.Closed, confirmStateChange)

    override fun invoke(): Any? {
        when (kind) {
            // Passes C9.c_2.f and an empty array, and wraps field2 in g_2 with the int 1; kind 5
            // has the same shape with C9.n_2.i and d_2.
            0 -> return a.a_2.D(
                field1 as String,
                C9.c_2.f,
                emptyArray<C9.g_2>(),
                g_2(field2 as i_2<*>, 1)
            )

            // The a1_2 value is read inside invoke, so each call sees the content held at that
            // moment.
            1 -> {
                val content = (field1 as a1_2<*>).value as C.l_2
                val provider = field2 as F_2
                val range = provider.c.f.value as f9.g_2
                return C.n_2(
                    provider,
                    content,
                    S_2(range, content)
                )
            }

            2 -> {
                val content = (field1 as a1_2<*>).value as E.n_2
                val provider = field2 as A_2
                // Unlike kind 1, the range comes from provider.i.j, and the provider is also cast
                // to C_2, so it must be both A_2 and C_2.
                val range = (provider.i.j as D.A_2<*>).value as f9.g_2
                return E.o_2(
                    provider as C_2,
                    content,
                    S_2(range, content)
                )
            }

            3 -> {
                // The function stored in d of the W3.c_2 instance is applied to the class in
                // field2, and its result must be an a_2.
                val serializer = ((field1 as W3.c_2).d as Function1<Any?, Any?>)
                    .invoke(field2 as g9.c_2<*>) as a_2<*>
                return E9.k_2(serializer)
            }

            4 -> {
                val values = (field2 as B_2<*>).a
                // The E9.A_2 is sized to the value count first, then each value's name is added
                // with false in array order; three values give size 3 and three j calls.
                val descriptor: g0_2 = E9.A_2(
                    field1 as String,
                    values.size
                )
                for (value in values) {
                    descriptor.j(value.name, false)
                }
                return descriptor
            }

            5 -> return a.a_2.D(
                field1 as String,
                C9.n_2.i,
                emptyArray<C9.g_2>(),
                d_2(field2 as b0_2<*>, 9)
            )

            6 -> {
                // field1 is returned when already set; otherwise the result is computed from the
                // coordinates of field2, and it is null when A0 gives none.
                var bounds = field1 as i0.d_2?
                if (bounds == null) {
                    val coordinates = (field2 as F.g_2).A0()
                    val content = if (coordinates != null) {
                        val size = W7.f_2.Z(coordinates.f())
                        R9.l_2.h(i0.c_2.b, size)
                    } else {
                        null
                    }
                    bounds = content
                }
                return bounds
            }

            // Kinds 7, 8, 10 and 11 only build log text, and a null field prints as the word null
            // through the string template.
            7 -> return "Updating channel ${field1 as String?} with payload: ${field2 as K_2?}"
            8 -> return "Bulk updating channel (${field1 as String?}) with payload: ${field2 as O7.c_2?}"
            9 -> {
                // Maps names to element indexes of the descriptor, added through G9.n_2.f; the
                // LinkedHashMap keeps insertion order.
                val names: MutableMap<String, Int> = LinkedHashMap()
                val json = field2 as F9.b_2
                val caseInsensitive = json.a.m
                val descriptor = field1 as C9.g_2
                // Enum names are matched in lower case when the configuration asks for it
                val lowercase = caseInsensitive && descriptor.kind == C9.m_2.d
                G9.n_2.o(descriptor, json)
                val elementCount = descriptor.d()
                var index = 0
                while (index < elementCount) {
                    // singleOrNull below yields null for zero or several u_2 annotations, so
                    // aliases are read only when exactly one exists.
                    val annotations: MutableList<u_2> = ArrayList()
                    for (annotation in (descriptor.f(index) as Iterable<*>)) {
                        if (annotation is u_2) {
                            annotations.add(annotation)
                        }
                    }
                    val jsonNames = annotations.singleOrNull()
                    if (jsonNames != null) {
                        val aliases: Array<out String>? = jsonNames.names
                        if (aliases != null) {
                            var name: String
                            for (alias in aliases) {
                                // With Locale.ROOT the lowercasing does not depend on the device
                                // locale; an alias FooBar on element 2 is added as foobar mapped
                                // to 2.
                                if (lowercase) {
                                    name = alias.lowercase(Locale.ROOT)
                                } else {
                                    name = alias
                                }
                                G9.n_2.f(names, descriptor, name, index)
                            }
                        }
                    }
                    // The element's own name is added only in lowercase mode; otherwise the map
                    // holds just aliases.
                    val elementName: String? = if (lowercase) {
                        descriptor.e(index).lowercase(Locale.ROOT)
                    } else {
                        null
                    }
                    if (elementName != null) {
                        G9.n_2.f(names, descriptor, elementName, index)
                    }
                    index++
                }
                // When nothing was added, emptyMap is returned instead of the empty LinkedHashMap.
                return if (names.isEmpty()) {
                    emptyMap<String, Int>()
                } else {
                    names
                }
            }

            10 -> return "Registering channel ${field1 as I7.b_2?} request: ${field2 as M7.h_2?}"
            11 -> return "Registering channel ${field1 as I7.b_2?} result: ${field2 as M7.q_2?}"
            12 -> {
                val state = (field1 as t_2)
                val dragScope = state.n
                // A NaN offset skips the updates to owner.j, owner.k and state.h, but
                // state.g(field2) runs in every case.
                val offset = state.d().c(field2)
                if (!offset.isNaN()) {
                    val owner = dragScope.a
                    owner.j.l(offset)
                    owner.k.l(0.0f)
                    state.h(null)
                }
                state.g(field2)
                return Unit
            }

            13 -> {
                val drawerState = (field1 as m0_2)
                // A d0_2 block goes to L_2.m with the scope in field2 only when the predicate in
                // drawerState.a.d accepts n0_2.Closed; true is returned either way.
                if (drawerState.a.d.invoke(n0_2.Closed) as Boolean) {
                    L_2.m(
                        field2 as I_2,
                        null,
                        null,
                        d0_2(drawerState, null),
                        3
                    )
                }
                return true
            }

            14 -> return m0_2(
                (field1 as n0_2),
                (field2 as (n0_2) -> Boolean)
            )

            15 -> {
                (field2 as a1_2<*>).value as ShowUiState
                val viewModel = field1 as ShowViewModel
                val controller = viewModel.audioController
                // With nothing playing, playingShowUrl is null.
                val playing = AudioPlayer.playback.currentItem.value as PlayableItem?
                val playingShowUrl = if (playing != null) playing.showUrl() else null
                val menuItem: SubMenuItem = viewModel.menuItem
                // A match with this show's menu URL sends PlayCommand and marks the controller
                // active; otherwise a ShowLoadBlock is handed to L_2.m with viewModelScope.
                if (playingShowUrl == menuItem.getMenuNavigationShowUrl()) {
                    controller.player.send(PlayCommand)
                    controller.setActive(true)
                } else {
                    L_2.m(
                        viewModel.viewModelScope,
                        null,
                        null,
                        ShowLoadBlock(viewModel, null),
                        3
                    )
                }
                return Unit
            }

            16 -> {
                // The callback receives name, image, description and url, then the report itself,
                // in that order.
                val report = field2 as Report
                (field1 as Function5<Any?, Any?, Any?, Any?, Any?, Any?>).invoke(
                    report.getName(),
                    report.getImage(),
                    report.getDescription(),
                    report.getUrl(),
                    field2
                )
                return Unit
            }

            // Kinds 17, 19, 21, 22, 23 and 24 each pass one value to the one-argument callback in
            // field1.
            17 -> {
                (field1 as Function1<Any?, Any?>).invoke(field2 as Episode)
                return Unit
            }

            18 -> {
                val set = (field1 as T.b_2<*>)
                val values = set.d
                val size = set.c
                // Only the first c slots of d reach w_2.y; slots at index c and beyond are not
                // visited.
                for (index in 0 until size) {
                    (field2 as w_2).y(values[index] as Any)
                }
                return Unit
            }

            19 -> {
                val pageUrl = (field2 as GasPriceInfo).getPageUrl()
                (field1 as Function1<Any?, Any?>).invoke(pageUrl)
                return Unit
            }

            20 -> {
                val handler = field2 as T1.t_2
                // Builds a T1.e_2 around the handler and hands it to L_2.m with the scope in
                // field1 and the int 3, the same call shape as kinds 13 and 15.
                val block = T1.e_2(handler, null)
                L_2.m(
                    field1 as I_2,
                    null,
                    null,
                    block,
                    3
                )
                return Unit
            }

            21 -> {
                val url = ((field2 as a1_2<*>).value as PageState).url
                (field1 as Function1<Any?, Any?>).invoke(url)
                return Unit
            }

            22 -> {
                // first() throws NoSuchElementException on an empty list, so this kind needs at
                // least one TrafficReport.
                val trafficReportMp3Url = ((field2 as List<*>).first() as TrafficReport)
                    .getTrafficReportMp3Url()
                (field1 as Function1<Any?, Any?>).invoke(trafficReportMp3Url)
                return Unit
            }

            23 -> {
                (field1 as Function1<Any?, Any?>).invoke(field2 as Livestream247)
                return Unit
            }

            24 -> {
                (field1 as Function1<Any?, Any?>).invoke(field2 as OtherLivestream)
                return Unit
            }

            25 -> {
                val item = (field2 as VideoItem)
                // The callback gets the inverted flag, so an item with isBookmarked true yields
                // false.
                val bookmarked = !item.isBookmarked()
                (field1 as Function2<Any?, Any?, Any?>).invoke(
                    item,
                    bookmarked
                )
                return Unit
            }

            // The callback in field2 runs only when the contest button link is non-null.
            26 -> {
                (field1 as Weather).getContestButtonLink()?.let {
                    (field2 as Function1<Any?, Any?>).invoke(it)
                }
                return Unit
            }

            27 -> {
                (field1 as g0.c_2).K.invoke(field2 as g0.d_2)
                return Unit
            }

            28 -> {
                // The A0 result goes into the captured ObjectRef, where its holder reads it after
                // invoke returns.
                val properties = (field2 as h0.k_2).A0()
                (field1 as Ref.ObjectRef<Any?>).element = properties
                return Unit
            }

            else -> {
                (field1 as o7.t_2?)?.b()
                (field2 as R.b0_2<Boolean?>).value = false
                // Any kind outside 0 to 28 lands here: field1.b() runs only when field1 is
                // non-null, and field2's value is set to false.
                return Unit
            }
        }
    }
}
