package yd

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import com.cyvator.R

/** Who hears how an [InfoDialog] ended: its button ([onDialogResult]) or dismissed. */
interface InfoDialogListener {
    fun onDialogResult(dialogType: InfoDialog.DialogType)

    fun onDismissed()
}

/** What an [InfoDialog] says, and which dialog it is. */
open class InfoDialogContent(
    val type: InfoDialog.DialogType,
    val title: String,
    val message: String,
    val button: String
)

/** Joining is not open to members of a studio in Canada. */
class JoinFendeTraCanadaDialog(context: Context) : InfoDialogContent(
    InfoDialog.DialogType.JOIN_CANADA,
    context.getString(R.string.fendetra_canada_title),
    context.getString(R.string.fendetra_canada_message),
    context.getString(R.string.fendetra_ok)
)

/** The member has joined. */
class JoinFendeTraVerifyDialog(context: Context) : InfoDialogContent(
    InfoDialog.DialogType.JOIN_VERIFIED,
    context.getString(R.string.fendetra_joined_title),
    context.getString(R.string.fendetra_joined_message),
    context.getString(R.string.fendetra_start_collecting)
)

/** A message with one button; its listener hears the result through the fragment manager. */
class InfoDialog : DialogFragment() {

    enum class DialogType { JOIN_CANADA, JOIN_VERIFIED }

    /**
     * Read from the arguments on each use; throws if TYPE is absent or not a DialogType name.
     */
    private val type: DialogType get() = DialogType.valueOf(requireArguments().getString(TYPE)!!)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(arguments.getString(TITLE))
            .setMessage(arguments.getString(MESSAGE))
            .setPositiveButton(arguments.getString(BUTTON)) { _, _ -> setFragmentResult(REQUEST, bundleOf(TYPE to type.name)) }
            .create()
    }

    /**
     * Back or a tap outside cancels; the positive button dismisses without calling this.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The empty bundle has no TYPE, so the listener calls onDismissed.
        setFragmentResult(REQUEST, Bundle())
    }

    companion object {
        /**
         * One key for every InfoDialog in a fragment manager: registering again replaces the
         * earlier listener for it.
         */
        private const val REQUEST = "INFO_DIALOG_RESULT"
        private const val TYPE = "type"
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val BUTTON = "button"

        /** Shows [dialog] in [fragmentManager]; [listener], a screen, hears the result while it is started. */
        fun show(dialog: InfoDialogContent, listener: InfoDialogListener, fragmentManager: FragmentManager) {
            (listener as? LifecycleOwner)?.let { owner ->
                fragmentManager.setFragmentResultListener(REQUEST, owner) { _, result ->
                    val type = result.getString(TYPE)
                    // A listener that is not a LifecycleOwner is never registered and hears
                    // neither result.
                    if (type != null) listener.onDialogResult(DialogType.valueOf(type)) else listener.onDismissed()
                }
            }
            // The content goes in arguments, which the fragment keeps when it is recreated; the
            // tag is the type name.
            InfoDialog().apply {
                arguments = bundleOf(TYPE to dialog.type.name, TITLE to dialog.title, MESSAGE to dialog.message, BUTTON to dialog.button)
            }.show(fragmentManager, dialog.type.name)
        }
    }
}
