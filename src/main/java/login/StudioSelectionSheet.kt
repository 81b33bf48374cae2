/*
 * Loads the studios when the view is created, adds one radio button per studio and checks the one
 * named by the studioId argument, else the first. The confirm button maps the checked button back
 * to a studio, stores it in the login entry's saved state, calls the callback and dismisses the
 * sheet.
 */
package login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.navigation.fragment.findNavController
import com.cyvator.R
import com.cyvator.core.CyvatorApplication
import com.cyvator.core.studio.StudioDto
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import util.Logger

/**
 * Lists the brand's studios for the member to pick one. The pick goes to the login screen as its
 * "studio_selection" result, then to [onConfirm]. The sheet is shown from the login screen (for a
 * password reset) or opened by the sign-in graph's studio selection (arguments "studioId").
 */
class StudioSelectionSheet : BottomSheetDialogFragment() {

    /**
     * Optional callback; when it is null, only the saved-state result is delivered.
     */
    private var onConfirm: ((StudioDto) -> Unit)? = null
    /**
     * Lets confirm map the checked button id back to a studio; it stays empty until loading
     * succeeds, so confirm does nothing before then.
     */
    private var studios: List<StudioDto> = emptyList()
    private var loading: Disposable? = null

    fun onConfirm(action: (StudioDto) -> Unit) {
        onConfirm = action
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_studio_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RadioGroup>(R.id.studio_list)!!
        loading = CyvatorApplication.instance.injector().studiosService.getStudios()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loaded ->
                studios = loaded
                val chosen = arguments?.getString("studioId")
                // Button ids are index + 1, so none is 0 or negative; for example, the third
                // studio gets id 3.
                loaded.forEachIndexed { index, studio ->
                    list.addView(RadioButton(requireContext()).apply { id = index + 1; text = studio.name })
                    if (studio.id == chosen || (index == 0 && loaded.none { it.id == chosen })) list.check(index + 1)
                }
            }) { Logger.error("StudioSelectionSheet", it, "Error loading studios") }
        view.findViewById<View>(R.id.confirm)!!.setOnClickListener {
            // With nothing checked the id is -1, which gives index -2 and no studio, so the click
            // is ignored.
            studios.getOrNull(list.checkedRadioButtonId - 1)?.let { confirm(it) }
        }
    }

    private fun confirm(studio: StudioDto) {
        // The login destination must be on the back stack, because getBackStackEntry throws when
        // it is not.
        findNavController().getBackStackEntry(R.id.login).savedStateHandle["studio_selection"] = studio
        onConfirm?.invoke(studio)
        dismiss()
    }

    override fun onDestroyView() {
        // Stops a late result from adding buttons to a destroyed view.
        loading?.dispose()
        super.onDestroyView()
    }
}
