package base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.cyvator.core.BaseDialogFragment

/**
 * A dialog that shows [layoutId] and binds its listeners in [bindListeners] once its view is
 * created; it closes itself with dismiss.
 */
abstract class BaseIntroFragment(@LayoutRes layoutId: Int) : BaseDialogFragment(layoutId) {

    open fun bindListeners() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the dialog's own view setup, once for each view created.
        bindListeners()
    }
}
