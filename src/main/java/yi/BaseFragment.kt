package yi

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * A screen that shows [layoutId] and sets its view up in [onViewCreated], [onBindViews],
 * [setupView] or [setupViews] once the view is created.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    open fun onViewCreated() {}

    open fun onBindViews() {}

    open fun setupView() {}

    open fun setupViews() {}

    /**
     * Runs the hooks in this order, once for each view created, after the base class has handled
     * the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated()
        onBindViews()
        setupView()
        setupViews()
    }
}
