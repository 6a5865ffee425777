package dialogs

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.prilano.citynews.feature.splash.fragment.WelcomeFragment
import welcome.ShowAlertDialog

/**
 * The update dialog's button: opens the store page of [state] and closes the app, which is too old
 * to go on.
 */
class WelcomeDialogListener(
    private val fragment: WelcomeFragment,
    private val state: ShowAlertDialog,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val activity = fragment.requireActivity()
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(state.storeUrl)))
        activity.finish()
    }
}
