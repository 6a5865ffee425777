package app.compat.util

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.util.Base64
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.KeyEventDispatcher
import androidx.core.view.autofill.AutofillIdCompat
import app.audio.AudioFile
import app.audio.Image
import app.audio.player.TrafficNoticeContent
import app.player.PlaybackState
import app.ui.LocalFontSize
import coil.compose.AsyncImage
import coil.size.Scale
import com.prilano.android.core.radio.player.data.PlayCommand
import com.prilano.citynews.R
import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.domain.model.traffic.TrafficClosure
import com.prilano.citynews.service.dataprovider.domain.model.traffic.TrafficFeed
import com.prilano.citynews.service.dataprovider.domain.model.traffic.TrafficReport
import com.prilano.citynews.service.dataprovider.utils.AudioSubMenuType
import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.AbstractCollection
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import palette.BrandColors
import traffic.RoadClosuresHeader
import traffic.TrafficErrorState
import traffic.TrafficLoaded
import traffic.TrafficLoadingState
import traffic.TrafficViewModel
import ui.ThemeMode

abstract class AppHelpers {

	companion object {
		const val DEFAULT_INDEX: Int = 0
		/**
		 * These fields cache reflection results for the process. The Checked flags record that a
		 * lookup was tried, even when it failed.
		 */
		var menuListenerChecked: Boolean = false
		var onMenuKeyEventMethod: Method? = null
		var dialogListenerChecked: Boolean = false
		var dialogKeyListenerField: Field? = null

		@Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
		fun loadWebViewProviderFactory(): InvocationHandler {
			var
				classLoader: ClassLoader?
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

				classLoader = WebView.getWebViewClassLoader()
			} else {
				classLoader =
					try {
						val getFactory =
							WebView::class.java.getDeclaredMethod("getFactory")
						getFactory.setAccessible(true)
						getFactory.invoke(null)
					} catch (e: NoSuchMethodException) {
						throw RuntimeException(e)
					} catch (e: InvocationTargetException) {
						throw RuntimeException(e)
					} catch (e: IllegalAccessException) {
						throw RuntimeException(e)
					}!!.javaClass.getClassLoader()
			}
			// The class is loaded without running its static initializers.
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
		 * Searches the children of view and their descendants, but never view itself. A view that
		 * is not a ViewGroup gives null. The first child subtree that contains the id wins.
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
		 * Computes HMAC-SHA256 keyed with the UTF-8 bytes of str over the list items joined by
		 * ':'. For example, ["GET", "/a"] signs "GET:/a", and an empty list signs an empty
		 * message. Every item must be a CharSequence, or the cast throws ClassCastException.
		 * Base64.DEFAULT wraps lines and ends the output with a newline, so any comparison must
		 * allow for that.
		 */
		fun hmacSha256Base64(str: String, list: List<*>): String {
			val mac = Mac.getInstance("HmacSHA256")
			mac.init(SecretKeySpec(str.toByteArray(charset("UTF-8")), "HmacSHA256"))
			val sb = StringBuilder()
			val it = list.iterator()
			if (it.hasNext()) {
				while (true) {
					sb.append(it.next() as CharSequence)
					if (!it.hasNext()) {
						break
					}
					sb.append(":" as CharSequence)
				}
			}
			return Base64.encodeToString(mac.doFinal(
				sb.toString().toByteArray(charset("UTF-8"))),
				Base64.DEFAULT)
		}

		/**
		 * Autofill ids exist only from API 26, so older versions get null.
		 */
		fun toAutofillIdWrapper(view: View): AutofillIdCompat? {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				return AutofillIdCompat.toAutofillIdCompat(view.autofillId)
			} else {
				return null
			}
		}

		/**
		 * Decides whether a response may be written to the cache. Codes 200, 203, 204, 300, 301,
		 * 308, 404, 405, 410, 414 and 501 qualify. Codes 302 and 307 also need the freshness check
		 * below, and every other code returns false. In every qualifying case, a no-store
		 * directive on either the response or the request still wins.
		 */
		fun isStorable(
			response: Response,
			request: Request,
		): Boolean {
			val code: Int = response.code
			if (code != 200 && code != 410 && code != 414 && code != 501 && code != 203 && code != 204) {
				if (code != 307) {
					if (code == 308 || code == 404 || code == 405) {
						return !response.cacheControl.noStore && !request.cacheControl.noStore
					}
					when (code) {
						300, 301 -> {
							return !response.cacheControl.noStore && !request.cacheControl.noStore
						}
						302 -> {}
						else -> return false
					}
				}
				// Temporary redirects are only cached with explicit freshness information.
				if (response.header("Expires") == null && response.cacheControl.maxAgeSeconds == -1 &&
					!response.cacheControl.isPublic && !response.cacheControl.isPrivate) {
					return false
				}
			}
			return !response.cacheControl.noStore && !request.cacheControl.noStore
		}

		fun isNullOrEmpty(str: String?): Boolean {
			return str == null || str.length == 0
		}

		/**
		 * Returns false for the hop-by-hop headers, compared case-insensitively, and true for
		 * every other name, including null.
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
		 * Joins items with a bare ',' and no spaces. An empty collection gives "". Every item must
		 * be a String.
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
		 * Linear interpolation with t unclamped: t = 0 gives a, t = 1 gives b, and (10, 20, 0.25)
		 * gives 12.5. Values of t outside 0..1 extrapolate.
		 */
		fun lerpFloat(a: Float, b: Float, t: Float): Float {
			return (b * t) + (a * (1 - t))
		}

		/**
		 * toIndex is exclusive. When fromIndex >= toIndex, nothing changes.
		 */
		fun fillWithNull(os: Array<Any?>, fromIndex: Int, toIndex: Int) {
			for (i in fromIndex until toIndex) os[i] = null
		}

		/**
		 * Uses an exact, case-sensitive match: "LIGHT" and "DARK" map to their modes, and anything
		 * else, including "light", gives SYSTEM.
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
		 * A switch in the app's colours: brand red when on, a muted thumb when off, the tracks
		 * darker in the dark theme.
		 */
		@Composable
		fun themedSwitch(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier = Modifier) {
			val track = if (isSystemInDarkTheme()) BrandColors.deep else BrandColors.pale
			// The tracks take 0.54 alpha when checked and 0.38 when unchecked (the defaults).
			val colors = SwitchDefaults.colors(checkedThumbColor = BrandColors.accent, checkedTrackColor = track,
				uncheckedThumbColor = BrandColors.muted, uncheckedTrackColor = track)
			Switch(checked, onCheckedChange, modifier, colors = colors)
		}

		/**
		 * Draws a full-width clickable row with a title and a switch. Both the row click and the
		 * switch click run onToggle.
		 */
		@Composable
		fun settingToggleRow(titleRes: Int, checked: Boolean, onToggle: () -> Unit) {
			Row(Modifier.fillMaxWidth().clickable(onClick = onToggle), verticalAlignment = Alignment.CenterVertically) {
				Text(stringResource(titleRes), Modifier.weight(1f).padding(start = 15.dp), color = MaterialTheme.colors.onSurface,
					style = MaterialTheme.typography.body1)
				Switch(checked, { onToggle() }, colors = SwitchDefaults.colors(checkedThumbColor = BrandColors.accent))
			}
		}

		/**
		 * Draws a header row with a logo image, a report title and a play/pause icon. The logo URL is
		 * the menuNavigationShowUrl of the first sub menu item whose menuItemId matches
		 * WHITE_RADIO_LOGO. A null menu, a null item list or no match gives a null URL. The icon
		 * passes the first report's mp3 URL to onClick.
		 */
		@Composable
		fun trafficHeader(menu: Menu?, reports: List<TrafficReport>, state: PlaybackState, onClick: (String) -> Unit) {
			// Finds the sub menu item that carries the radio logo.
			val menuNavigationShowUrl = menu?.subMenuItems
				?.firstOrNull { it.menuItemId == AudioSubMenuType.WHITE_RADIO_LOGO.menuId }?.menuNavigationShowUrl
			Row(Modifier.background(BrandColors.banner, RectangleShape).fillMaxWidth().height(76.dp).padding(horizontal = 18.dp),
				verticalAlignment = Alignment.CenterVertically) {
				AsyncImage(menuNavigationShowUrl, null, Modifier.height(46.dp).wrapContentWidth(), contentScale = ContentScale.Crop)
				// first() throws NoSuchElementException when the report list is empty.
				Text(reports.first().trafficReportTitle, Modifier.weight(1f), color = Color.White,
					fontSize = LocalFontSize.current.titleSize, textAlign = TextAlign.End, overflow = TextOverflow.Ellipsis,
					softWrap = false, maxLines = 2)
				// States 0 and 1 (closed, loading) show the play icon, 2 and 3 the other one.
				val iconRes = when (state.ordinal) {
					0, 1 -> R.drawable.ic_traffic_report_play
					2, 3 -> R.drawable.ic_traffic_report_pause
					else -> throw NoWhenBranchMatchedException()
				}
				Image(painterResource(iconRes), "",
					Modifier.clickable { onClick(reports.first().trafficReportMp3Url) }.padding(10.dp))
			}
		}

		/**
		 * Packs start into the high 32 bits and end into the low 32 bits. For example, (2, 5)
		 * gives 0x0000000200000005. Both values must be non-negative, so the Long.MAX_VALUE masks
		 * leave them unchanged. An end below start is not rejected.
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
		 * One road closure: its title, content and end date on a card.
		 */
		@Composable
		fun trafficClosureCard(trafficClosure: TrafficClosure) {
			val sidePadding = 13.dp
			Card(Modifier.padding(start = sidePadding, top = 10.dp, end = sidePadding).fillMaxWidth(), RoundedCornerShape(2.dp),
				MaterialTheme.colors.surface, border = BorderStroke(1.dp, if (MaterialTheme.colors.isLight) BrandColors.edgeLight else BrandColors.edge),
				elevation = 0.dp) {
				Column(Modifier.padding(horizontal = 10.dp)) {
					val fontSize = LocalFontSize.current
					Text(trafficClosure.trafficClosureTitle, Modifier.padding(top = 10.dp), fontSize = fontSize.titleSize,
						fontWeight = FontWeight.Bold)
					Text(trafficClosure.trafficClosureContent, Modifier.padding(top = 10.dp), fontSize = fontSize.bodySize)
					Text(trafficClosure.trafficClosureEndDate, Modifier.padding(vertical = 10.dp), fontSize = fontSize.bodySize,
						color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium))
				}
			}
		}

		/**
		 * The traffic feed: the X handle card, the road closures header, then one card per closure
		 * (none when the feed has no closures).
		 */
		@Composable
		fun trafficFeedList(trafficFeed: TrafficFeed, lazyState: LazyListState) {
			LazyColumn(Modifier.padding(horizontal = dimensionResource(2131166110)), lazyState) {
				item { trafficHandleCard(trafficFeed.trafficXHandle) }
				item(content = RoadClosuresHeader.instance)
				val closures = trafficFeed.trafficClosure
				if (closures != null) {
					items(closures.size) { index -> trafficClosureCard(closures[index]) }
				}
			}
		}

		/**
		 * Loading and Error show the status screens. Success shows the header (only when the audio
		 * menu exists), the banner (only when a banner View exists) and the feed list.
		 */
		@Composable
		fun TrafficScreen(viewModel: TrafficViewModel) {
			val uiState = viewModel.trafficState.collectAsState()
			val menuState = viewModel.menu.collectAsState(null)
			val panelState = viewModel.closureState.collectAsState(PlaybackState.CLOSED)
			val bannerState = viewModel.bannerView.collectAsState()
			val lazyState = rememberLazyListState()
			when (val value = uiState.value) {
				TrafficLoadingState -> StatusScreens.loading()
				TrafficErrorState -> StatusScreens.error()
				is TrafficLoaded -> Column {
					val currentMenu = menuState.value
					if (currentMenu != null) {
						trafficHeader(currentMenu, value.trafficFeed.trafficReport, panelState.value) { reportUrl ->
							// Only the first tap builds and plays the report; later taps only resume it.
							val currentItem = viewModel.currentItem
							if (currentItem != null) {
								viewModel.mediaPlayerService.audioController.dispatch(PlayCommand)
							} else {
								val item = AudioFile(0, "Traffic report", "Traffic report", reportUrl, Image("", "", "", ""), 0)
								viewModel.currentItem = item
								viewModel.mediaPlayerService.play(item)
							}
						}
					}
					val bannerView = bannerState.value
					if (bannerView != null) {
						val spacerHeight = 5.dp
						Spacer(Modifier.height(spacerHeight))
						Row(Modifier.fillMaxWidth().padding(horizontal = dimensionResource(2131166110)),
							horizontalArrangement = Arrangement.Center) {
							AndroidView({ bannerView })
						}
						Spacer(Modifier.height(spacerHeight))
					}
					trafficFeedList(value.trafficFeed, lazyState)
				}
				else -> {}
			}
		}

		/**
		 * The card that links the traffic feed's X handle.
		 */
		@Composable
		fun trafficHandleCard(trafficXHandle: String) {
			val sidePadding = 13.dp
			Card(Modifier.padding(start = sidePadding, top = 10.dp, end = sidePadding).fillMaxWidth(), RoundedCornerShape(2.dp),
				MaterialTheme.colors.surface, border = BorderStroke(1.dp, if (MaterialTheme.colors.isLight) BrandColors.edgeLight else BrandColors.edge),
				elevation = 0.dp) {
				TrafficNoticeContent(trafficXHandle)
			}
		}

		/** Packs two floats into one Long, the first one in the high 32 bits. */
		fun packFloats(val1: Float, val2: Float): Long {
			val v1 = java.lang.Float.floatToRawIntBits(val1).toLong()
			val v2 = java.lang.Float.floatToRawIntBits(val2).toLong()
			// The mask keeps v2's sign extension out of the high word. For example, packFloats(1f,
			// -1f) is 0x3F800000BF800000. Without the mask, -1f widens to 0xFFFFFFFFBF800000 and
			// overwrites the first value. Raw bits keep NaN payloads intact.
			return v1 shl 32 or (v2 and 0xFFFFFFFFL)
		}

		/**
		 * A null handler gives null. The proxy is defined in this class's loader, so cls must be
		 * visible from that loader.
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
		 * Builds the headers for a response revalidated against a cached copy. Cached entries come
		 * first, in their order, followed by the network's end-to-end headers. Content-Length,
		 * Content-Encoding and Content-Type are always taken from the cached list and never from
		 * the network list. For example, a cached "Warning: 110 ..." is dropped while "Warning:
		 * 299 ..." is kept.
		 */
		fun mergeNotModifiedHeaders(cachedHeaders: Headers, networkHeaders: Headers): Headers {
			val builder = Headers.Builder()
			val size = cachedHeaders.size
			for (index in 0 until size) {
				val name: String = cachedHeaders.name(index)
				val value: String = cachedHeaders.value(index)
				// Drops stale warnings and lets the network response replace end-to-end headers.
				if ((!"Warning".equals(name, true) || !value.startsWith("1"))
						&& ("Content-Length".equals(name, true) || "Content-Encoding".equals(name, true) || "Content-Type".equals(name, true)
						|| !isEndToEndHeader(name)
						|| networkHeaders.get(name) == null)) {
					builder.add(name, value)
				}
			}
			val size2 = networkHeaders.size
			for (index in 0 until size2) {
				val name: String = networkHeaders.name(index)
				// Hop-by-hop headers from the network are never copied. The three content headers
				// are skipped here because the cached ones were already kept above.
				if (!("Content-Length".equals(name, true) || "Content-Encoding".equals(name, true) || "Content-Type".equals(name, true)) && isEndToEndHeader(name)) {
					builder.add(name,
						networkHeaders.value(index)
					)
				}
			}
			return builder.build()
		}

		/**
		 * Returns the scale factor that maps width x height onto dstWidth x dstHeight. Ordinal 0
		 * takes the larger ratio, so both sides reach the target. Ordinal 1 takes the smaller
		 * ratio, so both sides fit. Any other ordinal throws NoWhenBranchMatchedException. For example, 100x50 into
		 * 200x200 gives ratios 2.0 and 4.0, so the result is 4.0 or 2.0. A zero width or height
		 * divides in double arithmetic and yields Infinity or NaN rather than throwing.
		 */
		fun computeScale(width: Int, height: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Double {
			val widthPercent = dstWidth * 1.0 / width
			val heightPercent = dstHeight * 1.0 / height
			val ordinal = scale.ordinal
			val result: Double
			if (ordinal != 0) {
				if (ordinal != 1) {
					throw NoWhenBranchMatchedException()
				}
				result = Math.min(widthPercent, heightPercent)
			} else {
				result = Math.max(widthPercent, heightPercent)
			}
			return result
		}

		/**
		 * Returns a new array of exactly size elements, copying the first min(size, fs.size)
		 * values and leaving the rest at 0f. For example, ([1, 2, 3], 5) gives [1, 2, 3, 0, 0] and
		 * ([1, 2, 3], 2) gives [1, 2]. A negative size throws IllegalArgumentException.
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
		 * Below API 28 this runs the Activity or Dialog key path by hand. From 28 on, the
		 * component's own superDispatchKeyEvent is used. A null component returns false.
		 */
		fun dispatchKeyEventCompat(component: KeyEventDispatcher.Component?, view: View?, callback: Window.Callback?, event: KeyEvent): Boolean {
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
				// onUserInteraction runs before any handling of the key.
				activity.onUserInteraction()
				val window: Window = activity.getWindow()
				if (window.hasFeature(8)) {
					val actionBar = activity.getActionBar()
					// Keycode 82 is KEYCODE_MENU and window feature 8 is FEATURE_ACTION_BAR. Only
					// in that case is the action bar offered the key first.
					if (event.keyCode == 82 && actionBar != null) {
						// The reflective lookup runs once per process. A missing method is
						// remembered as null and never retried.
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
				// If neither the window nor dispatchBeforeHierarchy consumes the key, event.dispatch sends it to
				// the activity itself. result stays true whenever an earlier step handled the key.
				if (!window.superDispatchKeyEvent(event)) {
					val decor = window.getDecorView()
					if (!KeyEventDispatcher.dispatchBeforeHierarchy(decor, event)) {
						result = event.dispatch(activity, if (decor != null) decor.getKeyDispatcherState() else state,
							activity)
					}
				}
				return result
			}
			if (callback is Dialog) {
				val dialog = callback
				// The private mOnKeyListener field is looked up once. If it is absent or
				// unreadable, the dialog's key listener is skipped.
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
							field[dialog] as DialogInterface.OnKeyListener?
						} catch (unused: IllegalAccessException) {
							null
						}
					} else {
						null
					}
				if (onKeyListener == null || !onKeyListener.onKey(dialog, event.keyCode, event)) {
					// A dialog without a window throws here.
					val window: Window = dialog.getWindow()!!
					if (!window.superDispatchKeyEvent(event)) {
						val decor = window.getDecorView()
						if (!KeyEventDispatcher.dispatchBeforeHierarchy(decor, event)) {
							result = event.dispatch(dialog, if (decor != null) decor.getKeyDispatcherState() else state,
								dialog)
						}
					}
				}
				return result
			}
			// For any other callback, the view gets the key through dispatchBeforeHierarchy before
			// component.superDispatchKeyEvent is called.
			return if (view != null && KeyEventDispatcher.dispatchBeforeHierarchy(
					view,
					event
				)
				|| component.superDispatchKeyEvent(event)
			) {
				true
			} else handled
		}

		/**
		 * Two nulls compare equal, and a single null compares unequal.
		 */
		fun equalsNullSafe(a: String?, b: String?): Boolean {
			return if (a == null) b == null else a == b
		}

		fun intEquals(a: Int, b: Int): Boolean {
			return a == b
		}

	}

	abstract fun readInto(bytes: ByteArray, offset: Int, length: Int): Int

	abstract fun decodeString(bytes: ByteArray, offset: Int, length: Int): String

	abstract fun encodeInto(charSequence: CharSequence, bytes: ByteArray, offset: Int, length: Int): Int

}
