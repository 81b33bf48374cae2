/*
 * A bottom sheet that asks the user to confirm a redemption. It inflates and binds the
 * confirm_redeem layout with itself as listener. Confirming publishes the redeem index from its
 * navigation arguments as a fragment result, then closes the sheet. Cancelling only closes it.
 */
package com.cyvator.fendetra.reward

import android.app.Dialog
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyvator.databinding.ConfirmRedeemBinding
import rewarddetail.ConfirmRedeemListener
import rewarddetail.ConfirmRedeemNavArgs

class ConfirmRedeemDialog : BottomSheetDialogFragment(), ConfirmRedeemListener {

    private val args: ConfirmRedeemNavArgs by navArgs()

    override fun setupDialog(dialog: Dialog, style: Int) {
        val binding =
            DataBindingUtil.bind<ConfirmRedeemBinding>(View.inflate(requireContext(), R.layout.confirm_redeem, null))

        // If bind returns null, no listener is set and the sheet gets no content view.
        binding?.setListener(this)

        binding?.root?.let { root ->
            dialog.setContentView(root)
        }
    }

    override fun onCancel() {
        dismiss()
    }

    override fun onConfirm() {
        // The key and bundle name must match the listener that FendeTraRewardDetailFragment
        // registers in onCreate, or the confirmation is never delivered.
        setFragmentResult(
            "CONFIRM_REDEEM_KEY",
            bundleOf(
                "REDEEM_INDEX" to args.redeemIndex
            )
        )
        dismiss()
    }

    companion object

}
