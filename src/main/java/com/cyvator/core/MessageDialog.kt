package com.cyvator.core

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A message with a title and one button that closes it. */
class MessageDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(TITLE))
            .setMessage(args.getString(DESCRIPTION))
            .setPositiveButton(args.getString(ACTION)) { _, _ -> dismiss() }
            .create()
    }

    companion object {
        private const val TITLE = "title"
        private const val DESCRIPTION = "description"
        private const val ACTION = "action"

        /** The request code tells the shown dialogs apart: it is part of the dialog's tag. */
        fun show(title: String, description: String, actionText: String, manager: FragmentManager, requestCode: Int) =
            MessageDialog().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(DESCRIPTION, description)
                    putString(ACTION, actionText)
                }
            }.show(manager, "message_dialog_$requestCode")
    }
}
