package base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** A screen that shows [layoutId] and binds its listeners in [bindListeners] once its view is created. */
abstract class BaseClassFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    open fun bindListeners() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, once for each view created, so listeners are bound again on every new
        // view.
        bindListeners()
    }
}
