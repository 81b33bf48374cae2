package base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * A screen that shows [layoutId], configures its view in [configureView] once it is created and
 * unloads it in [unloadView] when it is destroyed.
 */
abstract class BaseScreenFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    open fun configureView() {}

    open fun unloadView() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, once for each view created.
        configureView()
    }

    override fun onDestroyView() {
        // Runs before super, while the view still exists.
        unloadView()
        super.onDestroyView()
    }
}
