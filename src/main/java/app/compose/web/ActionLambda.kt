package app.compose.web

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.category.CategoryItem
import app.menu.TopStoriesRegion
import com.google.accompanist.web.WebViewState

// Runs one of several captured actions, chosen by functionType.
class ActionLambda(
  @JvmField val receiver: Any?,
  @JvmField val functionType: Int,
  @JvmField val param: Any?,
  @JvmField val context: Any?
) :
  kotlin.jvm.internal.Lambda<Any?>(0), kotlin.jvm.functions.Function0<Any?> {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? = when (functionType) {
    3 ->
        "Associating channel $receiver type $param request: $context"

    4 ->
        "Association channel $receiver type $param result: $context"

    8 -> {
      val state = context as MutableState<Boolean>
      // The flag flips before the callback runs, so it stays flipped even if the callback throws.
      state.value = !state.value

      (receiver as Function1<TopStoriesRegion, Any?>).invoke(param as TopStoriesRegion)
      Unit
    }

    9 -> {
      val expandedState = context as MutableState<Boolean>
      // The menu is collapsed before the selected option's callback runs.
      expandedState.value = false

      (receiver as Function1<CategoryItem, Any?>).invoke(param as CategoryItem)
      Unit
    }

    11 -> {
      val pageTitle = (param as WebViewState).pageTitle
      val title = (context as State<String>).value

      (receiver as kotlin.jvm.functions.Function2<String?, String, Any?>)
          .invoke(
              pageTitle,
              title
          )
      Unit
    }

    // The library kinds (0 to 2, 5 to 7, 10, 13 and the rest) and kind 12 are left out (see the
    // README); they give null.
    else -> null
  }

}
