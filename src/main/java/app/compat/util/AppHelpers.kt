/*
 * Collects static helpers that share almost nothing but their host: reflective access to the
 * WebView provider factory and dynamic proxies, HTTP cache rules (Cache-Control parsing,
 * storability and merging cached headers with fresh network headers), HMAC signing, vector path
 * string parsing, key-event dispatch below API P, and composable functions for settings, widget
 * images and text, and traffic screens. Every composable casts its UiComposer to UiComposerImpl,
 * opens a restart group, closes the groups and nodes it opens in reverse order, and stores a
 * restart block that replays its own arguments. The only shared mutable state is the four
 * companion fields that cache reflective lookups for dispatchKeyEventCompat. Inside the file,
 * parsePath relies on parsePathData, which relies on copyFloats, and trafficScreen calls
 * trafficHeader and trafficFeedList.
 */
package app.compat.util

import actions.RegistryAction
import actions.ReportsAction
import alignment.TextAlignValue
import alpha.Alphas
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.os.Build
import android.util.Base64
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import androidx.compose.ui.platform.M
import androidx.core.view.T_2
import androidx.core.view.h0_2
import androidx.core.view.i0_2
import androidx.core.view.p_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import cards.Cards
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.domain.model.SubMenuItem
import com.prilano.citynews.service.dataprovider.domain.model.traffic.TrafficClosure
import com.prilano.citynews.service.dataprovider.domain.model.traffic.TrafficFeed
import com.prilano.citynews.service.dataprovider.domain.model.traffic.TrafficReport
import com.prilano.citynews.service.dataprovider.utils.AudioSubMenuType
import common.ArgLambda
import common.Compat
import common.Controls
import composablelambda.ComposableLambda
import composablelambda.ComposableLambdas
import darkmode.DarkTheme
import descriptions.DescriptionSetter
import errors.BranchError
import extras.NoExtras
import fontcontext.FontContext
import fonts.FontPaints
import fonts.FontSettings
import fonts.SettingText
import functions.Callback0
import functions.Callback1
import graphics.ColorMath
import graphics.ColorValue
import holders.ArgsRestart
import holders.PairRestart
import holders.RegistryLambda
import holders.SaveLambda
import holders.StateHolder
import imagery.Images
import interop.ViewHosts
import java.io.UnsupportedEncodingException
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.AbstractCollection
import java.util.ArrayList
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import layout.Arrangements
import layout.ColumnPolicy
import layout.ColumnWeight
import layout.ContentLambda
import layout.ContentRestart
import layout.FactoryLambda
import layout.ProvidedContent
import layout.RowPolicy
import layout.RowWeight
import lazycolumn.LazyLists
import lazylist.LazyState
import lazylist.LazyStates
import listutil.Lists
import material.Palette
import material.PaletteLocals
import material.SwitchPalette
import material.Switches
import material.Texts
import material.TypeScale
import material.TypeScales
import measure.Materializer
import measure.ScaleModes
import net.CacheDirectives
import net.HeaderList
import net.HeaderListBuilder
import net.HttpResponse
import netutil.HttpUtil
import node.NodeOps
import outlined.Outlines
import owners.OwnerLocals
import palette.BrandColors
import panels.PanelState
import platform.AutofillIdHolder
import platform.AutofillIds
import platform.PaintSettings
import reflection.TypeClass
import remoteimage.RemoteImages
import requests.HttpCall
import restarts.IndexedRestart
import runtime.NodeApplier
import runtime.NodeUpdater
import runtime.Sentinels
import runtime.UiComposer
import runtime.UiComposerImpl
import runtime.Updaters
import saving.RegistryLocals
import saving.StateRegistry
import scaling.ScaleMode
import semantics.SemanticsConfig
import semantics.SemanticsElement
import semantics.SemanticsKeys
import serial.ContextDescriptor
import serial.Descriptor
import serialwrap.WrappedDescriptor
import settings.RowRestart
import settings.SettingsLambdas
import settingsui.PanelViewModel
import shapes.Corners
import sizing.ScaleType
import sizing.Strokes
import social.HandleCardContent
import social.HandleRestart
import social.ViewFactoryLambda
import spacing.SaverLambda
import spacing.Spacers
import strings.StringMatch
import strings.StringScan
import theme.ClickAction
import theme.Dimens
import theme.DimensLocals
import theme.ThemeMode
import toggles.ToggleRestart
import traffic.TrafficUIState
import traffic.TrafficViewModel
import ui.Alignments
import ui.ModifierRoot
import ui.UiModifier
import uikit.Layouts
import vector.PathDataNode
import webkit.WebViewLoader
import widget.EmptyWidgetModifier
import widget.ImageFactory
import widget.ImageSource
import widget.WidgetApplier
import widget.WidgetModifier
import widget.WidgetNode
import widget.WidgetRestart
import widget.WidgetSetters
import widgettext.TextFactory
import widgettext.TextSetters
import widgettext.TextStyling
import widgettext.TextStylings

/**
 * Subclasses implement only the three abstract members at the bottom. Every other member lives in
 * the companion and needs no instance.
 */
abstract class AppHelpers {

	companion object {
		/**
		 * Index of the first element. It is used to read the first description in
		 * hasEmptyHeaderValue and the command letter of a trimmed segment in parsePathData.
		 */
		const val DEFAULT_INDEX: Int = 0
		/**
		 * menuListenerChecked and onMenuKeyEventMethod cache the reflective lookup of
		 * onMenuKeyEvent. The flag is set after the first attempt whether or not the method was
		 * found, so a missing method leaves the field null and the lookup is never repeated.
		 */
		var menuListenerChecked: Boolean = false
		var onMenuKeyEventMethod: Method? = null
		/**
		 * dialogListenerChecked and dialogKeyListenerField do the same for Dialog's private
		 * mOnKeyListener field. Once the flag is set, a null field means the dialog's key listener
		 * is never consulted.
		 */
		var dialogListenerChecked: Boolean = false
		var dialogKeyListenerField: Field? = null

		/**
		 * Obtains a class loader for the WebView provider, loads SupportLibReflectionUtil through
		 * it and returns the result of its static createWebViewProviderFactory, cast to
		 * InvocationHandler. That cast throws ClassCastException for any other type. Failures on
		 * the final lookup propagate as the declared checked exceptions.
		 */
		@Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
		fun loadWebViewProviderFactory(): InvocationHandler {
			var
				classLoader: ClassLoader?
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

				// From API P the loader comes straight from WebViewLoader.providerClassLoader().
				classLoader = WebViewLoader.providerClassLoader()
			} else {
				classLoader =
					try {
						// Below P, WebView's static getFactory is read reflectively and invoked
						// with a null receiver because it is static. The loader of the returned
						// object's class is then used, and a null result fails on the !! below.
						val getFactory =
							WebView::class.java.getDeclaredMethod("getFactory")
						getFactory.setAccessible(true)
						getFactory.invoke(null)
					} catch (e: NoSuchMethodException) {
						// Each of the three reflection failures on this path is rethrown as an
						// unchecked RuntimeException with the original as its cause.
						throw RuntimeException(e)
					} catch (e: InvocationTargetException) {
						throw RuntimeException(e)
					} catch (e: IllegalAccessException) {
						throw RuntimeException(e)
					}!!.javaClass.getClassLoader()
			}
			// Passing false loads the class without running its static initializers. The class is
			// resolved through the provider's loader rather than the app's own loader.
			val supportLibReflectionUtil =
				Class.forName(
					"org.chromium.support_lib_glue.SupportLibReflectionUtil",
					false,
					classLoader
				)
			val createWebViewProviderFactory: Any? =
				supportLibReflectionUtil.getDeclaredMethod("createWebViewProviderFactory")
					.invoke(null)
			return createWebViewProviderFactory as InvocationHandler
		}

		/**
		 * Searches the subtrees of the direct children in order and returns the first match found
		 * by each child's own findViewById, which also tests the child itself. The view passed in
		 * is never matched against id, and anything that is not a ViewGroup, including null,
		 * yields null.
		 */
		fun findViewByIdRecursive(id: Int, view: View?): View? {
			if (view !is ViewGroup) return null

			for (index in 0 until view.getChildCount()) {
				view.getChildAt(index).findViewById<View>(id)?.let { return it }
			}
			return null
		}

		@Throws(UnsupportedEncodingException::class,
			InvalidKeyException::class,
			NoSuchAlgorithmException::class)
		/**
		 * Signs the list elements joined with ':' under key str using HMAC-SHA256 and returns the
		 * digest in Base64. For example, key "k" with ["a", "b", "c"] signs the UTF-8 bytes of
		 * "a:b:c", and an empty list signs zero bytes. Every element must be a CharSequence, or
		 * the cast throws ClassCastException.
		 */
		fun hmacSha256Base64(str: String, list: List<*>): String {
			val mac = Mac.getInstance("HmacSHA256")
			// The key is the UTF-8 bytes of str. A new Mac is created on each call, so no state
			// carries over between calls.
			mac.init(SecretKeySpec(str.toByteArray(charset("UTF-8")), "HmacSHA256"))
			val sb = StringBuilder()
			val it = list.iterator()
			// The loop appends the separator only between elements, never after the last one. A
			// single element is signed as it stands.
			if (it.hasNext()) {
				while (true) {
					sb.append(it.next() as CharSequence)
					if (!it.hasNext()) {
						break
					}
					sb.append(":" as CharSequence)
				}
			}
			// Base64.DEFAULT wraps long output and ends it with a newline, so a caller comparing
			// signatures must expect that trailing line break.
			return Base64.encodeToString(mac.doFinal(
				sb.toString().toByteArray(charset("UTF-8"))),
				Base64.DEFAULT)
		}

		/**
		 * Returns a holder for the view's autofill id from API 26 onward and null on older
		 * releases, where AutofillId is not available.
		 */
		fun toAutofillIdWrapper(view: View): AutofillIdHolder? {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				return AutofillIdHolder(AutofillIds.of(view))
			} else {
				return null
			}
		}

		/**
		 * Follows WrappedDescriptor.inner links recursively until it reaches a ContextDescriptor
		 * and returns that descriptor's typeClass. Any other descriptor type ends the chain with
		 * null.
		 */
		fun unwrapSource(descriptor: Descriptor): TypeClass? {
			if (descriptor is ContextDescriptor) {
				return descriptor.typeClass
			} else {
				if (descriptor is WrappedDescriptor) {
					return unwrapSource(descriptor.inner)
				}
				return null
			}
		}

		/**
		 * Maps status 0 through 6 to seven different string resources read through the
		 * composition's Context; any other value yields "". The replaceable group is opened first
		 * and closed just before the return, so the two calls must stay paired.
		 */
		fun getStatusLabel(
			composer: UiComposer,
			status: Int,
		): String {
			var string: String?
			val composerImpl = composer as UiComposerImpl
			composerImpl.startGroup(-726638443)
			composerImpl.consume(M.a)
			val context = composerImpl.consume(M.b) as Context
			val resources = context.resources
			// Each Compat.sameValue test compares status with one code, and the chain stops at the
			// first match.
			if (Compat.sameValue(status, 0)) {
				string = resources.getString(2132017708)
			} else {
				if (Compat.sameValue(status, 1)) {
					string = resources.getString(2132017322)
				} else {
					if (Compat.sameValue(status, 2)) {
						string = resources.getString(2132017323)
					} else {
						if (Compat.sameValue(status, 3)) {
							string = resources.getString(2132017390)
						} else {
							if (Compat.sameValue(status, 4)) {
								string = resources.getString(2132017407)
							} else {
								if (Compat.sameValue(status, 5)) {
									string = resources.getString(2132017742)
								} else {
									string =
										if (Compat.sameValue(status, 6)) resources.getString(2132017741)
										else ""
								}
							}
						}
					}
				}
			}
			composerImpl.endGroup(false)
			return string
		}

		/**
		 * Decides whether a response may be stored. Codes 200, 203, 204, 300, 301, 308, 404, 405,
		 * 410, 414 and 501 are storable unless no-store appears in the Cache-Control of either the
		 * response or the request. Codes 302 and 307 also need an Expires header, a max-age,
		 * public or private, and every other code returns false. Example: a 302 carrying only
		 * "Cache-Control: no-cache" has max-age -1, no Expires and neither public nor private, so
		 * it is rejected.
		 */
		fun isStorable(
			response: HttpResponse,
			request: HttpCall,
		): Boolean {
			val code: Int = response.code
			// These six codes bypass the redirect test and fall through to the final no-store
			// check.
			if (code != 200 && code != 410 && code != 414 && code != 501 && code != 203 && code != 204) {
				if (code != 307) {
					if (code == 308 || code == 404 || code == 405) {
						return !response.cacheControl().noStore && !request.cacheControl().noStore
					}
					when (code) {
						300, 301 -> {
							return !response.cacheControl().noStore && !request.cacheControl().noStore
						}
						// 302 leaves the when without returning, so like 307 it reaches the
						// freshness test below.
						302 -> {}
						else -> return false
					}
				}
				// Temporary redirects are only cached with explicit freshness information.
				if (HttpResponse.header(response, "Expires") == null && response.cacheControl().maxAgeSeconds == -1 &&
					!response.cacheControl().isPublic && !response.cacheControl().isPrivate) {
					return false
				}
			}
			// The no-store check applies to every storable path, whatever the code.
			return !response.cacheControl().noStore && !request.cacheControl().noStore
		}

		/**
		 * Returns true when the node's modifier yields no semantics description, or when the first
		 * description is null or has length zero. The modifier is folded with
		 * WidgetSetters.semanticsLookup to find a SemanticsElement. A missing element, config or
		 * description entry each count as no description.
		 */
		fun hasEmptyHeaderValue(node: WidgetNode): Boolean {
			val modifier = node.modifier
			val lookup = WidgetSetters.semanticsLookup
			var description: String? = null
			val element = modifier.fold(null, lookup) as SemanticsElement?
			val config: SemanticsConfig? = if (element != null) element.config else null
			if (config != null) {
				val key = SemanticsKeys.description
				val value = config.props.get(key)
				val list = value as List<*>?
				if (list != null) {
					description = list.get(DEFAULT_INDEX) as String?
				}
			}
			return description == null || description.length == 0
		}

		fun isNullOrEmpty(str: String?): Boolean {
			return str == null || str.length == 0
		}

		/**
		 * Returns false for the eight hop-by-hop names listed, compared ignoring case, and true
		 * for every other name. A null name matches none of them and counts as end-to-end.
		 * mergeNotModifiedHeaders uses this test to decide which cached headers the network copy
		 * replaces.
		 */
		fun isEndToEndHeader(str: String?): Boolean {
			return !"Connection".equals(str,
				true) && !"Keep-Alive".equals(str,
				true) && !"Proxy-Authenticate".equals(str,
				true) && !"Proxy-Authorization".equals(str,
				true) && !"TE".equals(str,
				true) && !"Trailers".equals(str,
				true) && !"Transfer-Encoding".equals(str,
				true) && !"Upgrade".equals(str,
				true)
		}

		/**
		 * Joins the elements with bare commas and no spaces, so ["gzip", "br"] becomes "gzip,br".
		 * An empty collection gives an empty string, and every element must be a String or the
		 * cast throws.
		 */
		fun joinWithComma(abstractCollection: AbstractCollection<*>): String {
			val builder = StringBuilder()
			val iterator = abstractCollection.iterator()
			while (iterator.hasNext()) {
				builder.append(iterator.next() as String)
				if (iterator.hasNext()) {
					builder.append(",")
				}
			}
			return builder.toString()
		}

		/**
		 * Linear interpolation. t = 0 gives a and t = 1 gives b, and t is not clamped, so values
		 * outside 0..1 extrapolate. Example: a = 2, b = 10, t = 0.25 gives 2.5 + 1.5 = 4.0.
		 */
		fun lerpFloat(a: Float, b: Float, t: Float): Float {
			return (b * t) + (a * (1 - t))
		}

		fun parseCacheControl(headers: HeaderList): CacheDirectives {
			val size = headers.size()
			var canUseHeaderValue = true
			var headerValue: String? = null
			var noCache = false
			var noStore = false
			var maxAgeSeconds = -1
			var sMaxAgeSeconds = -1
			var isPrivate = false
			var isPublic = false
			var mustRevalidate = false
			var maxStaleSeconds = -1
			var minFreshSeconds = -1
			var onlyIfCached = false
			var noTransform = false
			var immutable = false
			for (index in 0 until size) {
				val name: String = headers.name(index)
				val value: String = headers.value(index)
				if (StringMatch.matches(name, "Cache-Control", true)) {
					// A second Cache-Control header leaves headerValue holding the first header's
					// text but marks it unusable, so the raw value is dropped at the end.
					if (headerValue == null) {
						headerValue = value
					} else {
						canUseHeaderValue = false
					}
				} else {
					if (!StringMatch.matches(name, "Pragma", true)) {
						continue
					}
					canUseHeaderValue = false
				}
				var pos = 0
				// Each pass reads one directive. The token runs to the next '=', ',' or ';', and
				// only an '=' introduces a parameter.
				while (pos < value.length) {
					val length = value.length
					var tokenEnd = pos
					while (true) {
						if (tokenEnd >= length) {
							tokenEnd = value.length
							break
						}
						if (StringScan.hasChar("=,;", value[tokenEnd])) {
							break
						}
						tokenEnd++
					}
					// Surrounding whitespace is trimmed from the directive name before it is
					// compared.
					val directive = StringScan.trimmed(value.substring(pos, tokenEnd)).toString()
					val parameter: String?
					if (tokenEnd != value.length && value[tokenEnd] != ',' && value[tokenEnd] != ';') {
						// Skip whitespace after the '=' sign.
						var paramStart = tokenEnd + 1
						val length1 = value.length
						while (true) {
							if (paramStart >= length1) {
								paramStart = value.length
								break
							}
							val ch = value[paramStart]
							if (ch != ' ' && ch != '\t') {
								break
							}
							paramStart++
						}
						// A parameter that starts with a double quote runs up to the index
						// StringScan.indexFrom returns when searching for '"' from quotedStart.
						// pos then moves past that quote, so commas inside the quotes do not split
						// directives.
						if (paramStart < value.length && value[paramStart] == '"') {
							val quotedStart = paramStart + 1
							val quoteEnd: Int = StringScan.indexFrom(value, '"', quotedStart, false, 4)
							parameter = value.substring(quotedStart, quoteEnd)
							pos = quoteEnd + 1
						} else {
							// An unquoted parameter ends at the next ',' or ';' or at the end of
							// the value, and is trimmed. pos is left on the separator itself.
							val length2 = value.length
							pos = paramStart
							while (true) {
								if (pos >= length2) {
									pos = value.length
									break
								}
								if (StringScan.hasChar(",;", value[pos])) {
									break
								}
								pos++
							}
							parameter = StringScan.trimmed(value.substring(paramStart, pos)).toString()
						}
					} else {
						// With no parameter, pos steps past the separator. When the token is
						// empty, as at the ',' left after a parameter, this pass yields an empty
						// directive that matches nothing and just consumes the separator. In
						// "max-age=60, no-store" this happens once, at the comma.
						pos = tokenEnd + 1
						parameter = null
					}
					// Directive names are compared ignoring case, and unknown directives are
					// ignored without error.
					if ("no-cache".equals(directive, true)) {
						noCache = true
					} else if ("no-store".equals(directive, true)) {
						noStore = true
					} else if ("max-age".equals(directive, true)) {
						// max-age, s-maxage and min-fresh pass -1 as their fallback to
						// HttpUtil.toIntOr, while max-stale passes Int.MAX_VALUE instead.
						maxAgeSeconds = HttpUtil.toIntOr(-1, parameter)
					} else if ("s-maxage".equals(directive, true)) {
						sMaxAgeSeconds = HttpUtil.toIntOr(-1, parameter)
					} else if ("private".equals(directive, true)) {
						isPrivate = true
					} else if ("public".equals(directive, true)) {
						isPublic = true
					} else if ("must-revalidate".equals(directive, true)) {
						mustRevalidate = true
					} else if ("max-stale".equals(directive, true)) {
						maxStaleSeconds = HttpUtil.toIntOr(Int.MAX_VALUE, parameter)
					} else if ("min-fresh".equals(directive, true)) {
						minFreshSeconds = HttpUtil.toIntOr(-1, parameter)
					} else if ("only-if-cached".equals(directive, true)) {
						onlyIfCached = true
					} else if ("no-transform".equals(directive, true)) {
						noTransform = true
					} else if ("immutable".equals(directive, true)) {
						immutable = true
					}
				}
			}
			val finalHeaderValue = if (!canUseHeaderValue) null else headerValue
			return CacheDirectives(noCache,
				noStore,
				maxAgeSeconds,
				sMaxAgeSeconds,
				isPrivate,
				isPublic,
				mustRevalidate,
				maxStaleSeconds,
				minFreshSeconds,
				onlyIfCached,
				noTransform,
				immutable,
				finalHeaderValue)
		}

		/**
		 * Sets os[fromIndex] through os[toIndex - 1] to null. An empty range does nothing, and an
		 * index outside the array throws ArrayIndexOutOfBoundsException.
		 */
		fun fillWithNull(os: Array<Any?>, fromIndex: Int, toIndex: Int) {
			for (i in fromIndex until toIndex) os[i] = null
		}

		/**
		 * From API 26, applies the font variation settings to a typeface by routing it through a
		 * reusable Paint. The typeface is set on the Paint, the settings are joined and applied,
		 * and the Paint's resulting typeface is returned. Below 26, with a null typeface, or with
		 * no settings, the input comes back unchanged.
		 */
		fun resolveTypeface(typeface: Typeface?, settings: FontSettings, context: Context): Typeface? {
			var typeface: Typeface? = typeface
			if (Build.VERSION.SDK_INT < 26) {
				return typeface
			}
			val threadLocal = FontPaints.cache
			if (typeface == null) {
				return null
			}
			if (!settings.settings.isEmpty()) {
				val threadLocal2 = FontPaints.cache
				// The Paint is created lazily and stored back in FontPaints.cache, so later calls
				// reuse it instead of allocating a new one each time.
				var tempPaint: Any? = threadLocal2.get() as Paint?
				if (tempPaint == null) {
					tempPaint = Paint()
					threadLocal2.set(tempPaint)
				}
				tempPaint = tempPaint as Paint
				tempPaint.typeface = typeface
				FontContext.verify(context)
				// Compat.join turns the settings list into the single value that
				// PaintSettings.applyVariation sets on the Paint. FontContext.verify(context) runs
				// first.
				PaintSettings.applyVariation(tempPaint,
					Compat.join(settings.settings, null, SettingText(1, 0), 31))
				typeface = tempPaint.typeface
			}
			return typeface
		}

		/**
		 * Reads the Context from the composition local M.b and returns the string for id. It must
		 * run during composition with a UiComposerImpl, or the cast fails.
		 */
		fun getStringResource(composer: UiComposer, id: Int): String {
			val composerImpl = composer as UiComposerImpl
			return composerImpl.consume(M.a).let {
				(composerImpl.consume(M.b) as Context).resources.getString(id)
			}
		}

		/**
		 * Matching is exact and case-sensitive. "LIGHT" gives LIGHT and "DARK" gives DARK, while
		 * anything else, such as "dark" or "Light", gives SYSTEM.
		 */
		fun parseThemeMode(str: String): ThemeMode {
			var mode = ThemeMode.LIGHT
			if (str != "LIGHT") {
				mode = ThemeMode.DARK
				if (str != "DARK") {
					mode = ThemeMode.SYSTEM
				}
			}
			return mode
		}

		/**
		 * Draws a switch in brand colors and registers a restart that replays its arguments. The
		 * changed flags use a slot of bits per parameter: 4 means changed, 2 means unchanged and 0
		 * asks the composer to compare. Example: with changed = 0 and neither checked nor the
		 * callback changed, dirty is 2 | 16 | 0x180 = 402, and 402 and 0x2db = 146, so the body is
		 * skipped when the composer is skipping.
		 */
		fun themedSwitch(checked: Boolean, onCheckedChange: Callback1, modifier: UiModifier?, composer: UiComposer, changed: Int) {
			var currentModifier = modifier
			val composerImpl = composer as UiComposerImpl
			composerImpl.startRestartGroup(1861796224)
			val checkedDirty: Int
			if ((changed and 0xe) == 0) {
				checkedDirty = (if (composerImpl.changed(checked)) 4 else 2) or changed
			} else {
				checkedDirty = changed
			}
			// The modifier's slot is forced to 0x180, so the modifier is never compared.
			val dirty = (if ((changed and 0x70) == 0) checkedDirty or (if (composerImpl.changedInstance(onCheckedChange)) 32 else 16) else checkedDirty) or 0x180
			if ((dirty and 0x2db) == 146 && composerImpl.skipping()) {
				composerImpl.skipToGroupEnd()
			} else {
				val root = ModifierRoot.INSTANCE
				var checkedTrack: Long
				// Both track colors depend only on the theme: deep while dark mode is active and
				// pale otherwise.
				if (DarkTheme.isActive(composerImpl)) {
					checkedTrack = BrandColors.deep
				} else {
					checkedTrack = BrandColors.pale
				}
				var uncheckedTrack: Long
				if (DarkTheme.isActive(composerImpl)) {
					uncheckedTrack = BrandColors.deep
				} else {
					uncheckedTrack = BrandColors.pale
				}
				var checkedThumb = BrandColors.accent
				var uncheckedThumb = BrandColors.muted
				composerImpl.startGroup(-1032127534)
				if ((0x3e4 and 1) != 0) {
					checkedThumb = ((composerImpl.consume(PaletteLocals.local) as Palette).primaryState.value as ColorValue).packed
				}
				if ((0x3e4 and 2) != 0) {
					checkedTrack = checkedThumb
				}
				if ((0x3e4 and 8) != 0) {
					uncheckedThumb = (composerImpl.consume(PaletteLocals.local) as Palette).surfaceColor()
				}
				if ((0x3e4 and 0x10) != 0) {
					uncheckedTrack = (composerImpl.consume(PaletteLocals.local) as Palette).trackColor()
				}
				// Each disabled color is the enabled color at the current content alpha,
				// composited over the palette's surface color.
				val checkedThumbAlpha = ColorValue.withAlpha(checkedThumb, Alphas.current(composerImpl))
				val paletteLocal = PaletteLocals.local
				val disabledCheckedThumb = ColorMath.composite(checkedThumbAlpha, (composerImpl.consume(paletteLocal) as Palette).surfaceColor())
				val disabledCheckedTrack = ColorMath.composite(ColorValue.withAlpha(checkedTrack, Alphas.current(composerImpl)), (composerImpl.consume(paletteLocal) as Palette).surfaceColor())
				val uncheckedThumbAlpha = ColorValue.withAlpha(uncheckedThumb, Alphas.current(composerImpl))
				val palette = composerImpl.consume(paletteLocal) as Palette
				currentModifier = root
				val disabledUncheckedThumb = ColorMath.composite(uncheckedThumbAlpha, palette.surfaceColor())
				val disabledUncheckedTrack = ColorMath.composite(ColorValue.withAlpha(uncheckedTrack, Alphas.current(composerImpl)), (composerImpl.consume(paletteLocal) as Palette).surfaceColor())
				// Tracks get fixed alphas on top of their colors: 0.54 for checked tracks and 0.38
				// for unchecked tracks, enabled and disabled alike.
				val colors = SwitchPalette(checkedThumb, ColorValue.withAlpha(checkedTrack, 0.54f), uncheckedThumb, ColorValue.withAlpha(uncheckedTrack, 0.38f),
					disabledCheckedThumb, ColorValue.withAlpha(disabledCheckedTrack, 0.54f), disabledUncheckedThumb, ColorValue.withAlpha(disabledUncheckedTrack, 0.38f))
				composerImpl.endGroup(false)
				// dirty and 0x3fe forwards the slots for checked, the callback and the modifier,
				// and clears bit 0.
				Switches.render(checked, onCheckedChange, currentModifier, false, null, colors, composerImpl, dirty and 0x3fe)
			}
			val finalModifier = currentModifier
			// endRestartGroup returns null when there is nothing to restart. Otherwise the
			// ToggleRestart stored here reruns the function with the same checked value, callback
			// and modifier, and the original changed flags.
			val scope = composerImpl.endRestartGroup()
			if (scope != null) {
				scope.block = ToggleRestart(checked, onCheckedChange, finalModifier, changed)
			}
		}

		/**
		 * Lays out a full-width clickable row holding a title and a toggle, and both the row click
		 * and the toggle go through ClickAction objects built around onToggle. Each ClickAction is
		 * remembered and rebuilt only when composer.changed reports onToggle as changed, or on
		 * first composition, when the slot still holds Sentinels.EMPTY.
		 */
		fun settingToggleRow(titleRes: Int, checked: Boolean, onToggle: Callback0, composer: UiComposer, changed: Int) {
			val composerImpl = composer as UiComposerImpl
			composerImpl.startRestartGroup(-1149584373)
			var dirty: Int
			if ((changed and 0xe) == 0) {
				dirty = (if (composerImpl.changed(titleRes)) 4 else 2) or changed
			} else {
				dirty = changed
			}
			if ((changed and 0x70) == 0) {
				dirty = dirty or if (composerImpl.changed(checked)) 32 else 16
			}
			if ((changed and 0x380) == 0) {
				dirty = dirty or if (composerImpl.changedInstance(onToggle)) 256 else 128
			}
			if ((dirty and 0x2db) == 146 && composerImpl.skipping()) {
				composerImpl.skipToGroupEnd()
			} else {
				val root = ModifierRoot.INSTANCE
				val fullWidth = androidx.compose.foundation.layout.c_2.c(root, 1.0f)
				composerImpl.startGroup(1157296644)
				val onToggleChanged = composerImpl.changed(onToggle)
				var rowClick = composerImpl.rememberedValue()
				val empty = Sentinels.EMPTY
				if (onToggleChanged || rowClick === empty) {
					rowClick = ClickAction(1, onToggle)
					composerImpl.updateRememberedValue(rowClick)
				}
				composerImpl.endGroup(false)
				val clickable = androidx.compose.foundation.a_2.e(fullWidth, null, rowClick as Callback0, 7)
				val verticalAlignment = Alignments.rowCentered
				val arrangement = Arrangements.rowStart
				composerImpl.startGroup(693286680)
				val measurePolicy = RowPolicy.measurePolicy(arrangement, verticalAlignment, composerImpl)
				composerImpl.startGroup(-1323940314)
				val compoundHash = composerImpl.compoundKeyHash
				val locals = composerImpl.currentLocals()
				val factory = NodeOps.nodeFactory
				val content = Materializer.of(clickable)
				// The row node can only be applied by a NodeApplier. Any other applier is reported
				// through Updaters.invalidApplier before the throw.
				if (composerImpl.applier !is NodeApplier) {
					Updaters.invalidApplier()
					throw NullPointerException()
				}
				composerImpl.startNode()
				// On first composition a node is created from the factory. On recomposition the
				// existing node is reused and only its properties are set again.
				if (composerImpl.inserting) {
					composerImpl.createNode(factory)
				} else {
					composerImpl.useNode()
				}
				Updaters.set(composerImpl, NodeOps.setPolicy, measurePolicy)
				Updaters.set(composerImpl, NodeOps.setLocals, locals)
				val setHash = NodeOps.setHash
				// The compound key hash is pushed to the node only when inserting or when the
				// remembered hash differs, which avoids redundant updates.
				if (composerImpl.inserting || composerImpl.rememberedValue() != compoundHash) {
					Layouts.updateHash(compoundHash, composerImpl, compoundHash, setHash)
				}
				// Children composed between startContent and Layouts.endContent are placed inside
				// this row.
				Layouts.startContent(0, content, NodeUpdater(composerImpl), composerImpl, 2058660585)
				val title = getStringResource(composerImpl, titleRes)
				val titleModifier = androidx.compose.foundation.layout.a_2.l(root, 15f, 0.0f, 0.0f, 0.0f, 14)
				val titleStyle = (composerImpl.consume(TypeScales.local) as TypeScale).label
				Texts.render(title, titleModifier, (composerImpl.consume(PaletteLocals.local) as Palette).contentColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
					composerImpl, 48, 0, 65528)
				composerImpl.startGroup(1157296644)
				val onToggleChangedAgain = composerImpl.changed(onToggle)
				var switchClick = composerImpl.rememberedValue()
				if (onToggleChangedAgain || switchClick === empty) {
					switchClick = ClickAction(2, onToggle)
					composerImpl.updateRememberedValue(switchClick)
				}
				composerImpl.endGroup(false)
				// (dirty shr 3) and 0xe moves checked's flags from this function's second slot
				// (0x30) into the first slot, where Controls.toggle takes checked; 0x20 becomes
				// 0x4, still meaning changed. 0xc00 sets the flags of toggle's fourth slot.
				Controls.toggle(checked, switchClick as Callback0, null, BrandColors.accent, composerImpl, ((dirty shr 3) and 0xe) or 0xc00, 4)
				Layouts.endContent(composerImpl, false, true, false, false)
			}
			val scope = composerImpl.endRestartGroup()
			if (scope != null) {
				scope.block = RowRestart(titleRes, checked, onToggle, changed)
			}
		}

		/**
		 * Builds the settings screen as a padded column: a heading, a subheading, a first weighted
		 * section holding a bordered card, a spacer and a second heading, then a second weighted
		 * section whose card content receives the view model. Unless the defaults are being
		 * skipped, the model is fetched from the current ViewModelStoreOwner, whatever was passed
		 * in.
		 */
		fun settingsPanel(viewModel: PanelViewModel?, composer: UiComposer, changed: Int) {
			var composerImpl = composer as UiComposerImpl
			composerImpl.startRestartGroup(181184917)
			val resolvedModel: PanelViewModel?
			if (((changed or 2) and 0xb) == 2 && composerImpl.skipping()) {
				composerImpl.skipToGroupEnd()
				resolvedModel = viewModel
			} else {
				composerImpl.startDefaults()
				val modelInUse: PanelViewModel?
				if ((changed and 1) != 0 && !composerImpl.defaultsSkipping()) {
					composerImpl.skipToGroupEnd()
					modelInUse = viewModel
				} else {
					composerImpl.startGroup(1729797275)
					val owner: ViewModelStoreOwner? = OwnerLocals.current(composerImpl)
					// Without a ViewModelStoreOwner the model cannot be obtained, so composition
					// fails with IllegalStateException.
					if (owner == null) {
						throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
							.toString())
					}
					// Owners that have a default factory supply their own creation extras, and all
					// other owners fall back to NoExtras.INSTANCE.
					val extras = if (owner is HasDefaultViewModelProviderFactory)
						owner.defaultViewModelCreationExtras else NoExtras.INSTANCE
					val model: ViewModel = androidx.work.A_2.b0(PanelViewModel::class.java, owner, extras, composerImpl)
					composerImpl.endGroup(false)
					modelInUse = model as PanelViewModel
				}
				composerImpl.endDefaults()
				val root = ModifierRoot.INSTANCE
				val outerPadding = 18f
				val panelModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.layout.a_2.h(root,
					outerPadding), outerPadding), Compat.dimension(composerImpl, 2131166110), 0.0f, 2)
				composerImpl.startGroup(-483455358)
				val columnArrangement = Arrangements.columnTop
				val columnAlignment = Alignments.columnStart
				val measurePolicy = ColumnPolicy.measurePolicy(columnArrangement, columnAlignment, composerImpl)
				composerImpl.startGroup(-1323940314)
				val compoundHash = composerImpl.compoundKeyHash
				val locals = composerImpl.currentLocals()
				val factory = NodeOps.nodeFactory
				val content = Materializer.of(panelModifier)
				// The applier check is computed once and reused before each of the three nested
				// nodes opened with the same composer.
				val validApplier = composerImpl.applier is NodeApplier
				if (!validApplier) {
					Updaters.invalidApplier()
					throw NullPointerException()
				}
				composerImpl.startNode()
				if (composerImpl.inserting) {
					composerImpl.createNode(factory)
				} else {
					composerImpl.useNode()
				}
				val setPolicy = NodeOps.setPolicy
				Updaters.set(composerImpl, setPolicy, measurePolicy)
				val setLocals = NodeOps.setLocals
				Updaters.set(composerImpl, setLocals, locals)
				val setHash = NodeOps.setHash
				if (composerImpl.inserting || composerImpl.rememberedValue() != compoundHash) {
					Layouts.updateHash(compoundHash, composerImpl, compoundHash, setHash)
				}
				Layouts.startContent(0, content, NodeUpdater(composerImpl), composerImpl, 2058660585)
				val heading = getStringResource(composerImpl, 2132017483)
				val typeScaleLocal = TypeScales.local
				val headingStyle = (composerImpl.consume(typeScaleLocal) as TypeScale).title
				val topPadding = 20f
				val headingModifier = androidx.compose.foundation.layout.a_2.l(root, 0.0f, topPadding, 0.0f, 0.0f, 13)
				val paletteLocal = PaletteLocals.local
				Texts.render(heading, headingModifier, (composerImpl.consume(paletteLocal) as Palette).contentColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, composerImpl,
					48, 0, 65528)
				val subheading = getStringResource(composerImpl, 2132017733)
				val subheadingStyle = (composerImpl.consume(typeScaleLocal) as TypeScale).body
				Texts.render(subheading, androidx.compose.foundation.layout.a_2.l(root, 0.0f, topPadding, 0.0f, 0.0f, 13), (composerImpl.consume(paletteLocal) as Palette).contentColor(), 0L,
					null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subheadingStyle, composerImpl, 48, 0, 65528)
				// ColumnWeight.weight gives the first section 1.0f and the second section 2.0f.
				// Both sections are nested columns built with the same arrangement and alignment
				// as the outer column.
				val firstSection = ColumnWeight.weight(root, 1.0f)
				composerImpl.startGroup(-483455358)
				val firstPolicy = ColumnPolicy.measurePolicy(columnArrangement, columnAlignment, composerImpl)
				composerImpl.startGroup(-1323940314)
				val firstHash = composerImpl.compoundKeyHash
				val firstLocals = composerImpl.currentLocals()
				val firstContent = Materializer.of(firstSection)
				if (!validApplier) {
					Updaters.invalidApplier()
					throw NullPointerException()
				}
				composerImpl.startNode()
				if (composerImpl.inserting) {
					composerImpl.createNode(factory)
				} else {
					composerImpl.useNode()
				}
				Updaters.set(composerImpl, setPolicy, firstPolicy)
				Updaters.set(composerImpl, setLocals, firstLocals)
				if (composerImpl.inserting || composerImpl.rememberedValue() != firstHash) {
					Layouts.updateHash(firstHash, composerImpl, firstHash, setHash)
				}
				Layouts.startContent(0, firstContent, NodeUpdater(composerImpl), composerImpl, 2058660585)
				val verticalPadding = 4f
				val cardModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.a_2.j(root, 0.0f, verticalPadding,
					1), 1.0f)
				// The card fill and border both follow Palette.lightTheme(): a deep fill with the
				// edgeLight border in light theme, and a soft fill with the edge border otherwise.
				val cardColor = if ((composerImpl.consume(paletteLocal) as Palette).lightTheme()) BrandColors.deep else BrandColors.soft
				val borderWidth = 2f
				Cards.render(cardModifier, null, cardColor, Strokes.of(if ((composerImpl.consume(paletteLocal) as Palette).lightTheme()) BrandColors.edgeLight else BrandColors.edge, borderWidth), 0.0f, SettingsLambdas.divider, composerImpl,
					1572870, 42)
				// Closes the first section before the spacer and second heading are added to the
				// outer column.
				Layouts.endContent(composerImpl, false, true, false, false)
				Spacers.render(composerImpl, androidx.compose.foundation.layout.c_2.d(root, 10f))
				val secondHeading = getStringResource(composerImpl, 2132017758)
				val secondStyle = (composerImpl.consume(typeScaleLocal) as TypeScale).body
				val secondColor = (composerImpl.consume(paletteLocal) as Palette).contentColor()
				Texts.render(secondHeading, null, secondColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, secondStyle, composerImpl, 0, 0, 65530)
				val secondSection = ColumnWeight.weight(root, 2.0f)
				composerImpl.startGroup(-483455358)
				val secondPolicy = ColumnPolicy.measurePolicy(columnArrangement, columnAlignment, composerImpl)
				composerImpl.startGroup(-1323940314)
				val secondHash = composerImpl.compoundKeyHash
				val secondLocals = composerImpl.currentLocals()
				val secondContent = Materializer.of(secondSection)
				if (!validApplier) {
					Updaters.invalidApplier()
					throw NullPointerException()
				}
				composerImpl.startNode()
				if (composerImpl.inserting) {
					composerImpl.createNode(factory)
				} else {
					composerImpl.useNode()
				}
				Updaters.set(composerImpl, setPolicy, secondPolicy)
				Updaters.set(composerImpl, setLocals, secondLocals)
				if (composerImpl.inserting || composerImpl.rememberedValue() != secondHash) {
					Layouts.updateHash(secondHash, composerImpl, secondHash, setHash)
				}
				Layouts.startContent(0, secondContent, NodeUpdater(composerImpl), composerImpl, 2058660585)
				// resolvedModel is set here and in the skip branch, so the restart block always
				// gets the model actually in use. The two endContent calls below close the second
				// section and then the outer column.
				resolvedModel = modelInUse
				Cards.render(androidx.compose.foundation.layout.a_2.j(root, 0.0f, verticalPadding, 1), null, 0L, null, 5f,
					ComposableLambdas.create(composerImpl, 635383823, ContentLambda(resolvedModel, 15)), composerImpl, 1769478, 30)
				Layouts.endContent(composerImpl, false, true, false, false)
				Layouts.endContent(composerImpl, false, true, false, false)
			}
			val scope = composerImpl.endRestartGroup()
			if (scope != null) {
				scope.block = IndexedRestart(changed, 2, resolvedModel)
			}
		}

		/**
		 * Emits a leaf widget image node whose modifier carries the content description as
		 * semantics; defaults bit 8 selects a scale of 1. With all four parameters unchanged,
		 * dirty is 2 | 16 | 128 | 1024 = 0x492. Or-ing in 0x6000 and masking with 0x2493 gives
		 * 0x2492 = 9362, which allows a skip.
		 */
		fun widgetImage(source: ImageSource, contentDescription: String?, modifier: WidgetModifier, contentScale: Int, composer: UiComposer, changed: Int, defaults: Int) {
			var scale = contentScale
			val composerImpl = composer as UiComposerImpl
			composerImpl.startRestartGroup(491792371)
			var dirty: Int
			if ((changed and 6) == 0) {
				dirty = (if (composerImpl.changed(source)) 4 else 2) or changed
			} else {
				dirty = changed
			}
			if ((changed and 0x30) == 0) {
				dirty = dirty or if (composerImpl.changed(contentDescription)) 32 else 16
			}
			if ((changed and 0x180) == 0) {
				dirty = dirty or if (composerImpl.changed(modifier)) 256 else 128
			}
			val scaleDefault = defaults and 8
			if (scaleDefault != 0) {
				dirty = dirty or 0xc00
			} else if ((changed and 0xc00) == 0) {
				dirty = dirty or if (composerImpl.changed(scale)) 2048 else 1024
			}
			if (((dirty or 0x6000) and 0x2493) == 9362 && composerImpl.skipping()) {
				composerImpl.skipToGroupEnd()
			} else {
				if (scaleDefault != 0) {
					scale = 1
				}
				composerImpl.startGroup(135631275)
				composerImpl.startGroup(135633130)
				val descriptionChanged = composerImpl.changed(contentDescription)
				// The description setter is remembered and rebuilt only when contentDescription
				// changes.
				var describe = composerImpl.rememberedValue()
				if (descriptionChanged || describe === Sentinels.EMPTY) {
					describe = DescriptionSetter(contentDescription, 1)
					composerImpl.updateRememberedValue(describe)
				}
				val setDescription = describe as Callback1
				composerImpl.endGroup(false)
				// A new SemanticsConfig is filled by the setter on every run of the body and
				// appended after the caller's modifier.
				val config = SemanticsConfig()
				setDescription.invoke(config)
				val describedModifier = modifier.then(SemanticsElement(config))
				composerImpl.endGroup(false)
				val factory = ImageFactory.INSTANCE
				composerImpl.startGroup(-1115894518)
				composerImpl.startGroup(1886828752)
				if (composerImpl.applier !is WidgetApplier) {
					Updaters.invalidApplier()
					throw NullPointerException()
				}
				// The image is a leaf node opened here, and the endGroup(true) below closes it.
				composerImpl.startLeafNode()
				if (composerImpl.inserting) {
					composerImpl.createNode(FactoryLambda(3, factory))
				} else {
					composerImpl.useNode()
				}
				Updaters.set(composerImpl, WidgetSetters.setSource, source)
				Updaters.set(composerImpl, WidgetSetters.setModifier, describedModifier)
				val scaleMode = ScaleMode(scale)
				Updaters.set(composerImpl, WidgetSetters.setScale, scaleMode)
				// The filter property is always cleared to null.
				Updaters.set(composerImpl, WidgetSetters.setFilter, null)
				composerImpl.endGroup(true)
				composerImpl.endGroup(false)
				composerImpl.endGroup(false)
			}
			val scope = composerImpl.endRestartGroup()
			if (scope != null) {
				// The restart captures scale after defaulting, together with the original changed
				// and defaults masks.
				scope.block = WidgetRestart(source, contentDescription, modifier, scale, changed, defaults)
			}
		}

		/**
		 * Remembers a StateHolder built from the current StateRegistry and provides it as the new
		 * registry local for content. The registry read from RegistryLocals is the only input and
		 * is also handed to RegistryLambda and RegistryAction.
		 */
		fun saveableHost(content: ComposableLambda, composer: UiComposer, changed: Int) {
			val composerImpl = composer as UiComposerImpl
			composerImpl.startRestartGroup(674185128)
			// Skips only when content's slot reads 2 (given or found unchanged) with bits 0 and 3
			// clear, and the composer is skipping.
			if ((((if ((changed and 0xe) == 0) (if (composerImpl.changedInstance(content)) 4 else 2) or changed else changed)) and 0xb) == 2 && composerImpl.skipping()) {
				composerImpl.skipToGroupEnd()
			} else {
				val inputs = arrayOfNulls<Any>(1)
				val registryLocal = RegistryLocals.local
				val registry = composerImpl.consume(registryLocal) as StateRegistry?
				inputs[0] = registry
				val save = SaveLambda.INSTANCE
				val restore = RegistryLambda(registry, 1)
				val holder = androidx.work.A_2.V(inputs, SaverLambda(12, save, restore), RegistryAction(registry, 2), composerImpl, 4) as StateHolder
				Updaters.provideLocals(registryLocal.provides(holder), ComposableLambdas.create(composerImpl, 1863926504, ProvidedContent(holder, content, 4)), composerImpl, 56)
			}
			val scope = composerImpl.endRestartGroup()
			if (scope != null) {
				scope.block = ContentRestart(changed, 3, content)
			}
		}

		/**
		 * Draws the traffic header row: a remote image, the first report's title weighted 1.0f,
		 * and a clickable icon that hands onClick and reports to a ReportsAction. The image URL
		 * comes from the first sub-menu item whose menuItemId equals
		 * AudioSubMenuType.WHITE_RADIO_LOGO.menuId. A null menu, a null item list, an empty list
		 * or no match gives a null URL.
		 */
		fun trafficHeader(menu: Menu?, reports: List<*>, state: PanelState, onClick: ArgLambda, composer: UiComposer, changed: Int) {
			val composerImpl = composer as UiComposerImpl
			composerImpl.startRestartGroup(-869590455)
			val menuNavigationShowUrl: String?
			if (menu != null) {
				val subMenuItems: List<SubMenuItem>? = menu.subMenuItems
				if (subMenuItems != null) {
					// Finds the sub menu item that carries the radio logo.
					val iterator = (subMenuItems as Iterable<*>).iterator()
					var candidate: Any?
					do {
						if (!iterator.hasNext()) {
							candidate = null
							break
						}
						candidate = iterator.next()
					} while ((candidate as SubMenuItem).menuItemId != AudioSubMenuType.WHITE_RADIO_LOGO.menuId)
					val item = candidate as SubMenuItem?
					if (item != null) {
						menuNavigationShowUrl = item.menuNavigationShowUrl
					} else {
						menuNavigationShowUrl = null
					}
				} else {
					menuNavigationShowUrl = null
				}
			} else {
				menuNavigationShowUrl = null
			}
			val root = ModifierRoot.INSTANCE
			val rowModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.a_2.b(root,
				BrandColors.banner, ColorMath.rectangle), 1.0f), 76f), 18f, 0.0f, 2)
			val arrangement = Arrangements.rowStart
			val verticalAlignment = Alignments.rowCentered
			composerImpl.startGroup(693286680)
			val measurePolicy = RowPolicy.measurePolicy(arrangement, verticalAlignment, composerImpl)
			composerImpl.startGroup(-1323940314)
			val compoundHash = composerImpl.compoundKeyHash
			val locals = composerImpl.currentLocals()
			val factory = NodeOps.nodeFactory
			val content = Materializer.of(rowModifier)
			if (composerImpl.applier !is NodeApplier) {
				Updaters.invalidApplier()
				throw NullPointerException()
			}
			composerImpl.startNode()
			if (composerImpl.inserting) {
				composerImpl.createNode(factory)
			} else {
				composerImpl.useNode()
			}
			Updaters.set(composerImpl, NodeOps.setPolicy, measurePolicy)
			Updaters.set(composerImpl, NodeOps.setLocals, locals)
			val setHash = NodeOps.setHash
			if (composerImpl.inserting || composerImpl.rememberedValue() != compoundHash) {
				Layouts.updateHash(compoundHash, composerImpl, compoundHash, setHash)
			}
			Layouts.startContent(0, content, NodeUpdater(composerImpl), composerImpl, 2058660585)
			RemoteImages.render(menuNavigationShowUrl, null,
				androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.c_2.d(root, 46f)), ScaleModes.cover,
				composerImpl, 1573296, 952)
			// reports must hold TrafficReport values, because the element returned by
			// Lists.takeOne is cast to TrafficReport.
			Texts.render((Lists.takeOne(reports) as TrafficReport).trafficReportTitle, RowWeight.weight(root, 1.0f), ColorValue.contrast,
				(composerImpl.consume(DimensLocals.local) as Dimens).fontSize, null, null, null, 0L, null, TextAlignValue(6), 0L, 2, false, 2, 0, null, null,
				composerImpl, 384, 3120, 120304)
			// Panel-state ordinals 0 and 1 select one icon resource, 2 and 3 select another, and
			// any other ordinal throws BranchError.
			val ordinal = state.ordinal
			val iconRes: Int
			if (ordinal != 0 && ordinal != 1) {
				if (ordinal != 2 && ordinal != 3) {
					throw BranchError(3, false)
				}
				iconRes = 2131230948
			} else {
				iconRes = 2131230947
			}
			Images.render(Controls.painter(composerImpl, iconRes), "",
				androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.e(root, null,
					ReportsAction(22, onClick, reports), 7), 10f), null, null, 0.0f, null, composerImpl, 56, 120)
			// These four calls close what was opened above in reverse order: a group, the row node
			// through endGroup(true), then groups -1323940314 and 693286680.
			composerImpl.endGroup(false)
			composerImpl.endGroup(true)
			composerImpl.endGroup(false)
			composerImpl.endGroup(false)
			val scope = composerImpl.endRestartGroup()
			if (scope != null) {
				// No skip test runs in this function. The restart replays all four arguments with
				// the original changed flags.
				scope.block = ArgsRestart(menu, reports, state, onClick, changed, 6)
			}
		}

		/**
		 * Emits a leaf widget text node. The defaults bits choose defaults: bit 2 gives
		 * EmptyWidgetModifier, bit 4 gives TextStylings.DEFAULT and bit 8 gives Int.MAX_VALUE
		 * lines. A defaulted modifier or line count is marked static (0x30, 0xc00) instead of
		 * compared, and a defaulted style is reported as unchanged (128).
		 */
		fun widgetText(text: String?, modifier: WidgetModifier?, style: TextStyling?, maxLines: Int, composer: UiComposer, changed: Int, defaults: Int) {
			var currentModifier = modifier
			var currentStyle = style
			var currentMaxLines = maxLines
			val composerImpl = composer as UiComposerImpl
			composerImpl.startRestartGroup(-192911377)
			var dirty: Int
			if ((changed and 6) == 0) {
				dirty = (if (composerImpl.changed(text)) 4 else 2) or changed
			} else {
				dirty = changed
			}
			val modifierDefault = defaults and 2
			if (modifierDefault != 0) {
				dirty = dirty or 0x30
			} else if ((changed and 0x30) == 0) {
				dirty = dirty or if (composerImpl.changed(currentModifier)) 32 else 16
			}
			if ((changed and 0x180) == 0) {
				dirty = dirty or if ((defaults and 4) == 0 && composerImpl.changed(currentStyle)) 256 else 128
			}
			val maxLinesDefault = defaults and 8
			if (maxLinesDefault != 0) {
				dirty = dirty or 0xc00
			} else if ((changed and 0xc00) == 0) {
				dirty = dirty or if (composerImpl.changed(currentMaxLines)) 2048 else 1024
			}
			// 1170 = 2 | 16 | 128 | 1024 is the unchanged pattern for all four parameters with bit
			// 0 clear. A defaulted modifier's 0x30 still contains 16, so it passes.
			if ((dirty and 0x493) == 1170 && composerImpl.skipping()) {
				composerImpl.skipToGroupEnd()
			} else {
				composerImpl.startDefaults()
				// When bit 0 of changed is set and the composer is not skipping defaults, the
				// caller's values are kept as passed. Otherwise the defaults bits replace them.
				if ((changed and 1) != 0 && !composerImpl.defaultsSkipping()) {
					composerImpl.skipToGroupEnd()
				} else {
					if (modifierDefault != 0) {
						currentModifier = EmptyWidgetModifier.INSTANCE
					}
					if ((defaults and 4) != 0) {
						currentStyle = TextStylings.DEFAULT
					}
					if (maxLinesDefault != 0) {
						currentMaxLines = Int.MAX_VALUE
					}
				}
				composerImpl.endDefaults()
				val factory = TextFactory.INSTANCE
				composerImpl.startGroup(-1115894518)
				composerImpl.startGroup(1886828752)
				if (composerImpl.applier !is WidgetApplier) {
					Updaters.invalidApplier()
					throw NullPointerException()
				}
				composerImpl.startLeafNode()
				if (composerImpl.inserting) {
					composerImpl.createNode(FactoryLambda(3, factory))
				} else {
					composerImpl.useNode()
				}
				Updaters.set(composerImpl, TextSetters.setText, text)
				Updaters.set(composerImpl, TextSetters.setModifier, currentModifier)
				Updaters.set(composerImpl, TextSetters.setStyle, currentStyle)
				val setMaxLines = TextSetters.setMaxLines
				// Unlike the other properties, maxLines is remembered directly and pushed with
				// applyValue only on insertion or when it differs from the remembered value.
				if (composerImpl.inserting || composerImpl.rememberedValue() != currentMaxLines) {
					composerImpl.updateRememberedValue(currentMaxLines)
					composerImpl.applyValue(currentMaxLines, setMaxLines)
				}
				composerImpl.endGroup(true)
				composerImpl.endGroup(false)
				composerImpl.endGroup(false)
			}
			val finalModifier = currentModifier
			val finalStyle = currentStyle
			val scope = composerImpl.endRestartGroup()
			if (scope != null) {
				// The restart captures the defaulted modifier, style and line count, along with
				// the original flags.
				scope.block = WidgetRestart(text, finalModifier, finalStyle, currentMaxLines, changed, defaults)
			}
		}

		/**
		 * Packs a non-negative start into the high 32 bits and end into the low 32 bits. Example:
		 * start 3 and end 7 give 0x0000000300000007. A negative start is reported before end is
		 * checked, and masking with Long.MAX_VALUE leaves non-negative values unchanged.
		 */
		fun packTextRange(start: Int, end: Int): Long {
			if (start < 0) {
				throw IllegalArgumentException("start cannot be negative. [start: $start, end: $end]")
			} else if (end >= 0) {
				return ((java.lang.Long.MAX_VALUE and start.toLong()) shl 32) or
						(java.lang.Long.MAX_VALUE and end.toLong())
			} else {
				throw IllegalArgumentException("end cannot be negative. [start: $start, end: $end]")
			}
		}

		/**
		 * Draws a full-width card padded 13 at the sides and 10 on top, with corners rounded by 2
		 * and a 1-wide border whose color follows Palette.lightTheme(). Its content is a lambda
		 * built around trafficClosure. The changed flags are only stored for the restart and never
		 * tested, so the card is composed on every pass.
		 */
		fun trafficClosureCard(trafficClosure: TrafficClosure, composer: UiComposer, changed: Int) {
			val composerImpl = composer as UiComposerImpl
			composerImpl.startRestartGroup(-1907704380)
			val root = ModifierRoot.INSTANCE
			val sidePadding = 13f
			val cardModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.a_2.l(root, sidePadding, 10f, sidePadding,
				0.0f, 8), 1.0f)
			val shape = Corners.rounded(2)
			val paletteLocal = PaletteLocals.local
			Cards.render(cardModifier, shape, (composerImpl.consume(paletteLocal) as Palette).cardColor(), Strokes.of(if ((composerImpl.consume(paletteLocal) as Palette).lightTheme()) BrandColors.edgeLight else BrandColors.edge, 1f), 0.0f,
				ComposableLambdas.create(composerImpl, -1693751961, ContentLambda(trafficClosure, 10)), composerImpl, 1572870, 40)
			val scope = composerImpl.endRestartGroup()
			if (scope != null) {
				scope.block = ContentRestart(changed, 21, trafficClosure)
			}
		}

		/**
		 * Shows the feed in a lazy column padded with the dimension resource also used by
		 * settingsPanel and the banner row. Item content comes from an ArgLambda bound to
		 * trafficFeed. changed and 0x70 forwards only lazyState's flags, because lazyState is the
		 * second parameter both here and in LazyLists.column.
		 */
		fun trafficFeedList(trafficFeed: TrafficFeed, lazyState: LazyState, composer: UiComposer, changed: Int) {
			val composerImpl = composer as UiComposerImpl
			composerImpl.startRestartGroup(-1608580591)
			LazyLists.column(androidx.compose.foundation.layout.a_2.j(ModifierRoot.INSTANCE, Compat.dimension(composerImpl, 2131166110), 0.0f, 2), lazyState, null,
				false, null, null, null, false, ArgLambda(trafficFeed, 2), composerImpl, changed and 0x70, 252)
			val scope = composerImpl.endRestartGroup()
			if (scope != null) {
				scope.block = PairRestart(trafficFeed, lazyState, changed, 21)
			}
		}

		/**
		 * Collects the view model's UI state, menu, closure panel state (initially CLOSED) and
		 * banner view, then picks one branch by UI state. Loading and Error show status screens,
		 * Success shows the content column, and anything else, including null, emits an empty
		 * group. Each branch has its own group key, so a change of state replaces the previous
		 * branch's content instead of updating it in place.
		 */
		fun trafficScreen(viewModel: TrafficViewModel, composer: UiComposer, changed: Int) {
			val composerImpl = composer as UiComposerImpl
			composerImpl.startRestartGroup(655544595)
			val uiState = Compat.collectState(viewModel.uiState, composerImpl)
			val menuState = Compat.collectStateOr(viewModel.menu, null, composerImpl, 56)
			val initialPanelState = PanelState.CLOSED
			val panelState = Compat.collectStateOr(viewModel.closureState, initialPanelState, composerImpl, 56)
			val bannerState = Compat.collectState(viewModel.bannerView, composerImpl)
			val lazyState = LazyStates.remember(composerImpl)
			val value = uiState.value as TrafficUIState?
			if (value == TrafficUIState.Loading) {
				composerImpl.startGroup(-543897317)
				StatusScreens.loading(composerImpl, 0)
				composerImpl.endGroup(false)
			} else if (value == TrafficUIState.Error) {
				composerImpl.startGroup(-543897275)
				StatusScreens.error(composerImpl, 0)
				composerImpl.endGroup(false)
			} else if (value is TrafficUIState.Success) {
				composerImpl.startGroup(-543897230)
				composerImpl.startGroup(-483455358)
				val root = ModifierRoot.INSTANCE
				val measurePolicy = ColumnPolicy.measurePolicy(Arrangements.columnTop, Alignments.columnStart, composerImpl)
				composerImpl.startGroup(-1323940314)
				val compoundHash = composerImpl.compoundKeyHash
				val locals = composerImpl.currentLocals()
				val factory = NodeOps.nodeFactory
				val content = Materializer.of(root)
				val validApplier = composerImpl.applier is NodeApplier
				if (!validApplier) {
					Updaters.invalidApplier()
					throw NullPointerException()
				}
				composerImpl.startNode()
				if (composerImpl.inserting) {
					composerImpl.createNode(factory)
				} else {
					composerImpl.useNode()
				}
				val setPolicy = NodeOps.setPolicy
				Updaters.set(composerImpl, setPolicy, measurePolicy)
				val setLocals = NodeOps.setLocals
				Updaters.set(composerImpl, setLocals, locals)
				val setHash = NodeOps.setHash
				if (composerImpl.inserting || composerImpl.rememberedValue() != compoundHash) {
					Layouts.updateHash(compoundHash, composerImpl, compoundHash, setHash)
				}
				Layouts.startContent(0, content, NodeUpdater(composerImpl), composerImpl, 2058660585)
				val currentMenu = menuState.value as Menu?
				composerImpl.startGroup(-1605541051)
				// The header appears only once a menu is present. The Success state is read again
				// from uiState for its report list.
				if (currentMenu != null) {
					val headerMenu = menuState.value as Menu?
					val successState = uiState.value as TrafficUIState.Success
					// ArgLambda wraps the view model as the click handler, and 72 is passed as
					// trafficHeader's changed mask.
					trafficHeader(headerMenu, successState.feed.trafficReport, panelState.value as PanelState, ArgLambda(viewModel, 3),
						composerImpl, 72)
				}
				composerImpl.endGroup(false)
				val bannerView = bannerState.value as View?
				composerImpl.startGroup(-1605540691)
				// The banner row, framed above and below by spacers of height 5, is emitted only
				// when a banner view is available. ViewHosts.host embeds that Android View in the
				// composition.
				if (bannerView != null) {
					val spacerHeight = 5f
					Spacers.render(composerImpl, androidx.compose.foundation.layout.c_2.d(root, spacerHeight))
					val bannerModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c(root, 1.0f),
						Compat.dimension(composerImpl, 2131166110), 0.0f, 2)
					val arrangement = Arrangements.rowSpaced
					composerImpl.startGroup(693286680)
					val rowPolicy = RowPolicy.measurePolicy(arrangement, Alignments.rowTop, composerImpl)
					composerImpl.startGroup(-1323940314)
					val rowHash = composerImpl.compoundKeyHash
					val rowLocals = composerImpl.currentLocals()
					val rowContent = Materializer.of(bannerModifier)
					if (!validApplier) {
						Updaters.invalidApplier()
						throw NullPointerException()
					}
					composerImpl.startNode()
					if (composerImpl.inserting) {
						composerImpl.createNode(factory)
					} else {
						composerImpl.useNode()
					}
					Updaters.set(composerImpl, setPolicy, rowPolicy)
					Updaters.set(composerImpl, setLocals, rowLocals)
					if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
						Layouts.updateHash(rowHash, composerImpl, rowHash, setHash)
					}
					// This row invokes its materialized content directly and opens group
					// 2058660585 itself, where the other nodes in this file call
					// Layouts.startContent.
					rowContent.invoke(NodeUpdater(composerImpl), composerImpl, Integer.valueOf(0))
					composerImpl.startGroup(2058660585)
					ViewHosts.host(ViewFactoryLambda(bannerView, 1), null, null, composerImpl, 0, 6)
					Layouts.endContent(composerImpl, false, true, false, false)
					Spacers.render(composerImpl, androidx.compose.foundation.layout.c_2.d(root, spacerHeight))
				}
				composerImpl.endGroup(false)
				val successState = uiState.value as TrafficUIState.Success
				trafficFeedList(successState.feed, lazyState, composerImpl, 8)
				Layouts.endContent(composerImpl, false, true, false, false)
				composerImpl.endGroup(false)
			} else {
				composerImpl.startGroup(-543896187)
				composerImpl.endGroup(false)
			}
			val scope = composerImpl.endRestartGroup()
			if (scope != null) {
				scope.block = ContentRestart(changed, 22, viewModel)
			}
		}

		/**
		 * Uses the same card layout as trafficClosureCard, but is keyed on the handle string and
		 * can be skipped. With changed = 0 and an unchanged handle the slot reads 2, and 2 and 0xb
		 * = 2 lets a skipping composer skip the card.
		 */
		fun trafficHandleCard(trafficXHandle: String, composer: UiComposer, changed: Int) {
			val composerImpl = composer as UiComposerImpl
			composerImpl.startRestartGroup(349741539)
			if ((((if ((changed and 0xe) == 0) (if (composerImpl.changed(trafficXHandle)) 4 else 2) or changed else changed)) and 0xb) == 2 && composerImpl.skipping()) {
				composerImpl.skipToGroupEnd()
			} else {
				val root = ModifierRoot.INSTANCE
				val sidePadding = 13f
				val cardModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.a_2.l(root, sidePadding, 10f,
					sidePadding, 0.0f, 8), 1.0f)
				val shape = Corners.rounded(2)
				val paletteLocal = PaletteLocals.local
				Cards.render(cardModifier, shape, (composerImpl.consume(paletteLocal) as Palette).cardColor(), Strokes.of(if ((composerImpl.consume(paletteLocal) as Palette).lightTheme()) BrandColors.edgeLight else BrandColors.edge, 1f), 0.0f,
					ComposableLambdas.create(composerImpl, 445966662, HandleCardContent(trafficXHandle, 1)), composerImpl, 1572870, 40)
			}
			val scope = composerImpl.endRestartGroup()
			if (scope != null) {
				scope.block = HandleRestart(trafficXHandle, changed, 1)
			}
		}

		/** Packs two floats into one Long, the first one in the high 32 bits. */
		fun packFloats(val1: Float, val2: Float): Long {
			// floatToRawIntBits keeps the exact bit pattern, NaN payloads included.
			val v1 = java.lang.Float.floatToRawIntBits(val1).toLong()
			val v2 = java.lang.Float.floatToRawIntBits(val2).toLong()
			// v2 is masked because toLong sign-extends negative bit patterns, which would
			// otherwise fill the high half. v1 needs no mask because shl 32 discards its upper
			// bits. Example: 1.0f and 2.0f give 0x3F80000040000000.
			return v1 shl 32 or (v2 and 0xFFFFFFFFL)
		}

		/**
		 * Wraps the handler in a dynamic proxy that implements cls, created with this class's
		 * loader, and casts the proxy to cls. A null handler gives null instead of a proxy.
		 */
		fun castProxy(cls: Class<*>, invocationHandler: InvocationHandler?): Any? {
			return if (invocationHandler == null) {
				null
			} else cls.cast(
					Proxy.newProxyInstance(
							AppHelpers::class.java.classLoader,
							arrayOf<Class<*>>(cls),
							invocationHandler
					)
			)
		}

		/**
		 * Builds the header list kept after revalidation: surviving cached headers first, then
		 * end-to-end headers from the network. A cached header is dropped if it is a Warning whose
		 * value StringMatch.prefixed matches with "1", or if it is an end-to-end header other than
		 * Content-Length, Content-Encoding or Content-Type that the network also sends. Example:
		 * cached ETag a and Content-Type text/html, with network ETag b and Content-Type x, yield
		 * Content-Type text/html, then ETag b.
		 */
		fun mergeNotModifiedHeaders(cachedHeaders: HeaderList, networkHeaders: HeaderList): HeaderList {
			val builder = HeaderListBuilder(0)
			val size = cachedHeaders.size()
			for (index in 0 until size) {
				val name: String = cachedHeaders.name(index)
				val value: String = cachedHeaders.value(index)
				// Drops stale warnings and lets the network response replace end-to-end headers.
				if ((!"Warning".equals(name, true) || !StringMatch.prefixed(value, "1", false))
						&& ("Content-Length".equals(name, true) || "Content-Encoding".equals(name, true) || "Content-Type".equals(name, true)
						|| !isEndToEndHeader(name)
						|| networkHeaders.get(name) == null)) {
					builder.add(name, value)
				}
			}
			val size2 = networkHeaders.size()
			for (index in 0 until size2) {
				val name: String = networkHeaders.name(index)
				// The three content headers are never taken from the network, so the cached body's
				// length, encoding and type stay as they were. Hop-by-hop headers from the network
				// are skipped as well.
				if (!("Content-Length".equals(name, true) || "Content-Encoding".equals(name, true) || "Content-Type".equals(name, true)) && isEndToEndHeader(name)) {
					builder.add(name,
						networkHeaders.value(index)
					)
				}
			}
			return builder.build()
		}

		/**
		 * Returns the destination-to-source ratio. Ordinal 0 takes the larger of the width and
		 * height ratios, ordinal 1 the smaller, and any other ordinal throws BranchError. Example:
		 * 100 x 50 into 200 x 200 gives ratios 2.0 and 4.0, so ordinal 0 returns 4.0 and ordinal 1
		 * returns 2.0. A zero source side makes the double division infinite or NaN.
		 */
		fun computeScale(width: Int, height: Int, dstWidth: Int, dstHeight: Int, scale: ScaleType): Double {
			val widthPercent = dstWidth * 1.0 / width
			val heightPercent = dstHeight * 1.0 / height
			val ordinal = scale.ordinal
			val result: Double
			if (ordinal != 0) {
				if (ordinal != 1) {
					throw BranchError(3, false)
				}
				result = Math.min(widthPercent, heightPercent)
			} else {
				result = Math.max(widthPercent, heightPercent)
			}
			return result
		}

		/**
		 * Returns a new array of exactly size elements holding the first min(size, fs.size) values
		 * of fs, with any extra slots left at 0.0f. Example: [1, 2, 3] with size 2 gives [1, 2],
		 * and with size 5 gives [1, 2, 3, 0, 0]. A negative size throws IllegalArgumentException.
		 */
		fun copyFloats(fs: FloatArray, size: Int): FloatArray {
			if (size < 0) {
				throw IllegalArgumentException()
			}
			var length = fs.size
			if (length < 0) {
				throw ArrayIndexOutOfBoundsException()
			}
			length = Math.min(size, length)
			val copy = FloatArray(size)
			System.arraycopy(fs, 0, copy, 0, length)
			return copy
		}

		/**
		 * Splits a vector path string into nodes, one per command letter, each holding the letter
		 * and its numbers. A segment runs from one letter to the next, 'z' and 'Z' segments take
		 * no numbers, and a letter at the very end is added by the check after the loop. Example:
		 * "M1,2L3-4z" gives M [1, 2], L [3, -4] and z []. A null string gives null, and a number
		 * that fails to parse raises a RuntimeException quoting the segment.
		 */
		fun parsePathData(str: String?): Array<PathDataNode>? {
			if (str == null) {
				return null
			}
			val nodes = ArrayList<PathDataNode>()
			var start = 0
			var end = 1
			while (end < str.length) {
				// Advance to the next command letter, skipping exponent markers.
				while (end < str.length) {
					val ch = str[end]
					// Each product is at most zero exactly when the code lies between 65 and 90 or
					// between 97 and 122, the ASCII letter ranges. So any letter except 'e' and
					// 'E' ends the segment, and those two stay available for exponents such as
					// 1e-5.
					if (((ch.code - 90) * (ch.code - 65) <= 0 || (ch.code - 122) * (ch.code - 97) <= 0) && ch != 'e' && ch != 'E') {
						break
					}
					end++
				}
				val trim = str.substring(start, end).trim { it <= ' ' }
				if (trim.length > 0) {
					val fs: FloatArray
					// The first character of a trimmed segment is its command letter, and numbers
					// are read from position 1.
					if (trim[DEFAULT_INDEX] != 'z' && trim[DEFAULT_INDEX] != 'Z') {
						try {
							// values is sized to the segment length, which is enough because every
							// number takes at least one character.
							val values = FloatArray(trim.length)
							val length = trim.length
							var count = 0
							var position = 1
							while (position < length) {
								var afterExponent = false
								var seenDot = false
								var atSeparator = false
								var keepSeparator = false
								var index = position
								// Scans one number. A space or ',' ends it and is consumed, while
								// a '-' that is neither first nor right after an exponent, or a
								// second '.', ends it but stays as the start of the next number.
								// Example: "3-4" reads 3 then -4, and "0.5.5" reads 0.5 then .5.
								while (index < trim.length) {
									val ch = trim[index]
									if (ch != ' ') {
										if (ch != 'E' && ch != 'e') {
											when (ch) {
												',' -> {
													afterExponent = false
													atSeparator = true
												}
												'-' -> if (index != position && !afterExponent) {
													afterExponent = false
													atSeparator = true
													keepSeparator = true
												} else {
													afterExponent = false
												}
												'.' -> if (!seenDot) {
													afterExponent = false
													seenDot = true
												} else {
													afterExponent = false
													atSeparator = true
													keepSeparator = true
												}
												else -> afterExponent = false
											}
										} else {
											afterExponent = true
										}
									} else {
										afterExponent = false
										atSeparator = true
									}
									if (atSeparator) {
										break
									}
									index++
								}
								// Empty runs, such as those produced by ", ", add no value.
								if (position < index) {
									values[count] = trim.substring(position, index).toFloat()
									count++
								}
								if (keepSeparator) {
									position = index
								} else {
									position = index + 1
								}
							}
							fs = copyFloats(values, count)
						} catch (e: NumberFormatException) {
							throw RuntimeException(
								"error in parsing \"" + trim + "\"", e)
						}
					} else {
						fs = FloatArray(0)
					}
					val command = trim[DEFAULT_INDEX]
					val node = PathDataNode()
					node.type = command
					node.params = fs
					nodes.add(node)
				}
				start = end
				end++
			}
			// After the loop, a one-character segment is still pending when the string ends in a
			// letter, and it becomes a node with no numbers. A one-letter string such as "z" takes
			// this path directly.
			if (end - start == 1 && start < str.length) {
				val command = str[start]
				val params = FloatArray(0)
				val node = PathDataNode()
				node.type = command
				node.params = params
				nodes.add(node)
			}
			return nodes.toTypedArray()
		}

		/**
		 * Parses the string with parsePathData and replays the nodes into a new Path through
		 * PathDataNode.nodesToPath. Null input returns null. A RuntimeException from nodesToPath
		 * is rethrown with the string in its message, while errors from parsePathData propagate
		 * unchanged.
		 */
		fun parsePath(str: String?): Path? {
			val path = Path()
			val parsedNodes = parsePathData(str)
			if (parsedNodes != null) {
				try {
					PathDataNode.nodesToPath(parsedNodes, path)
					return path
				} catch (e: RuntimeException) {
					throw RuntimeException("Error in parsing $str", e)
				}
			}
			return null
		}

		/**
		 * Makes a deep copy: every node is new and its params array is copied with copyFloats, so
		 * writing to a copy's params leaves the source nodes untouched. Null input returns null.
		 */
		fun copyPathNodes(nodes: Array<PathDataNode>?): Array<PathDataNode?>? {
			if (nodes == null) {
				return null
			}
			val arr = arrayOfNulls<PathDataNode>(nodes.size)
			for (i in nodes.indices) {
				val node = nodes[i]
				val copy = PathDataNode()
				copy.type = node.type
				val params = node.params
				copy.params = copyFloats(params, params.size)
				arr[i] = copy
			}
			return arr
		}

		/**
		 * Below API P, keeps bookkeeping for the view in an h0_2 stored under a view tag. Its c
		 * field gets a weak reference to the latest event, so the same event object is processed
		 * once, and its b field gets a SparseArray of weak view references keyed by key code.
		 * Returns true when a reference exists for the event's key code, and false from P onward
		 * or for an event already seen.
		 */
		fun dispatchUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
			val threadLocal = i0_2.a
			var dispatched = false
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
				var manager = view.getTag(2131362710) as h0_2?
				if (manager == null) {
					manager = h0_2()
					manager.a = null
					manager.b = null
					manager.c = null
					view.setTag(2131362710, manager)
				}
				val lastEvent: Reference<*>? = manager.c
				if (lastEvent == null || lastEvent.get() !== event) {
					manager.c = WeakReference(event)
					if (manager.b == null) {
						manager.b = SparseArray()
					}
					val capturedKeys = manager.b
					var reference: Reference<*>? = null
					// For action 1, a matching entry is removed as it is read. Other actions only
					// look the entry up.
					if (event.action == 1) {
						val indexOfKey = capturedKeys.indexOfKey(event.keyCode)
						if (indexOfKey >= 0) {
							reference = capturedKeys.valueAt(indexOfKey) as WeakReference<*>
							capturedKeys.removeAt(indexOfKey)
						}
					}
					if (reference == null) {
						reference = capturedKeys.get(event.keyCode) as WeakReference<*>?
					}
					if (reference != null) {
						val target = reference.get() as View?
						if (target != null && T_2.b(target)) {
							val listeners = target.getTag(2131362711) as ArrayList<*>?
							if (listeners != null) {
								val last = listeners.size - 1
								if (last >= 0) {
									Outlines.requireListener(listeners.get(last))
									throw NullPointerException()
								}
							}
						}
						dispatched = true
					}
				}
			}
			return dispatched
		}

		/**
		 * Dispatches a key event as an Activity or Dialog would. From API P it just returns
		 * component.superDispatchKeyEvent, and a null component returns false. For an Activity, it
		 * reports user interaction, may let the action bar's onMenuKeyEvent consume the event,
		 * then offers it to the window, to i0_2.c on the decor view and finally to
		 * KeyEvent.dispatch. For a Dialog, its private key listener, if readable, sees the event
		 * before the same window chain.
		 */
		fun dispatchKeyEventCompat(component: p_2?, view: View?, callback: Window.Callback?, event: KeyEvent): Boolean {
			var handled = false
			if (component == null) {
				return false
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				return component.superDispatchKeyEvent(event)
			}
			val state: KeyEvent.DispatcherState? = null
			var result = true
			if (callback is Activity) {
				val activity = callback
				activity.onUserInteraction()
				val window: Window = activity.getWindow()
				// The action bar route applies only when the window has feature 8, an action bar
				// exists and the key code is 82. If onMenuKeyEvent returns true, the method
				// returns true without offering the event to the window.
				if (window.hasFeature(8)) {
					val actionBar = activity.getActionBar()
					if (event.keyCode == 82 && actionBar != null) {
						if (!menuListenerChecked) {
							try {
								onMenuKeyEventMethod = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
							} catch (unused: NoSuchMethodException) {
							}
							menuListenerChecked = true
						}
						val method = onMenuKeyEventMethod
						if (method != null) {
							try {
								val invoke: Any? = method.invoke(actionBar, event)
								if (invoke != null) {
									handled = invoke as Boolean
								}
							} catch (unused: IllegalAccessException) {
							} catch (unused: InvocationTargetException) {
							}
						}
						if (handled) {
							return result
						}
					}
				}
				// When no earlier step takes the event, result becomes the return of
				// KeyEvent.dispatch, using the decor view's dispatcher state, or null when there
				// is no decor. An event taken earlier leaves result true.
				if (!window.superDispatchKeyEvent(event)) {
					val decor = window.getDecorView()
					if (!i0_2.c(decor, event)) {
						result = event.dispatch(activity, if (decor != null) decor.getKeyDispatcherState() else state,
							activity)
					}
				}
				return result
			}
			if (callback is Dialog) {
				val dialog = callback
				if (!dialogListenerChecked) {
					try {
						dialogKeyListenerField = Dialog::class.java.getDeclaredField("mOnKeyListener")
						dialogKeyListenerField?.isAccessible = true
					} catch (unused: NoSuchFieldException) {
					}
					dialogListenerChecked = true
				}
				val field = dialogKeyListenerField
				val onKeyListener: DialogInterface.OnKeyListener? =
					if (field != null) {
						try {
							// An IllegalAccessException while reading the field yields a null
							// listener. A listener returning true consumes the event, and the
							// method returns true without window dispatch.
							field[dialog] as DialogInterface.OnKeyListener?
						} catch (unused: IllegalAccessException) {
							null
						}
					} else {
						null
					}
				if (onKeyListener == null || !onKeyListener.onKey(dialog, event.keyCode, event)) {
					// The !! throws if the dialog has no window at this point.
					val window: Window = dialog.getWindow()!!
					if (!window.superDispatchKeyEvent(event)) {
						val decor = window.getDecorView()
						if (!i0_2.c(decor, event)) {
							result = event.dispatch(dialog, if (decor != null) decor.getKeyDispatcherState() else state,
								dialog)
						}
					}
				}
				return result
			}
			// For callbacks that are neither Activity nor Dialog, returns true if i0_2.c accepts
			// the event on a non-null view or the component's super dispatch takes it, and false
			// otherwise.
			return if (view != null && i0_2.c(
					view,
					event
				)
				|| component.superDispatchKeyEvent(event)
			) {
				true
			} else handled
		}

		/**
		 * Two nulls are equal and null never equals a non-null string. Otherwise this is ordinary
		 * String equality.
		 */
		fun equalsNullSafe(a: String?, b: String?): Boolean {
			return if (a == null) b == null else a == b
		}

		fun intEquals(a: Int, b: Int): Boolean {
			return a == b
		}

	}

	/**
	 * Subclasses supply these three conversions between byte ranges and text. None of the
	 * companion helpers above calls them.
	 */
	abstract fun readInto(bytes: ByteArray, offset: Int, length: Int): Int

	abstract fun decodeString(bytes: ByteArray, offset: Int, length: Int): String

	abstract fun encodeInto(charSequence: CharSequence, bytes: ByteArray, offset: Int, length: Int): Int

}
