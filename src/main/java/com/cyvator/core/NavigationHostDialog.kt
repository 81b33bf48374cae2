package com.cyvator.core

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Asks whether to go on: a message with a positive and a negative button. */
class NavigationHostDialog : DialogFragment() {

    private var onPositive: (() -> Unit)? = null

    /** What the positive button does before the dialog closes. */
    fun onPositive(action: () -> Unit): NavigationHostDialog = apply { onPositive = action }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setMessage(args.getString(MESSAGE))
            .setPositiveButton(args.getString(POSITIVE)) { _, _ -> onPositive?.invoke() }
            .setNegativeButton(args.getString(NEGATIVE)) { _, _ -> dismiss() }
            .create()
    }

    companion object {
        const val TAG = "navigation_host_dialog"
        private const val MESSAGE = "message"
        private const val POSITIVE = "positive"
        private const val NEGATIVE = "negative"

        fun show(message: String, positive: String, negative: String, manager: FragmentManager): NavigationHostDialog =
            NavigationHostDialog().apply {
                arguments = Bundle().apply {
                    putString(MESSAGE, message)
                    putString(POSITIVE, positive)
                    putString(NEGATIVE, negative)
                }
                show(manager, TAG)
            }
    }
}
