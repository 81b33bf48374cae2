package base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * A screen that shows [layoutId], sets its view up in [initView], [setupViews] or [setUpViews]
 * once the view is created, and lets go of it in [onLeave] when the view is destroyed.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    open fun initView() {}

    open fun setupViews() {}

    open fun setUpViews() {}

    open fun onLeave() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The three hooks always run in this order: initView, setupViews, then setUpViews.
        initView()
        setupViews()
        setUpViews()
    }

    override fun onDestroyView() {
        // Runs before super, while the view still exists.
        onLeave()
        super.onDestroyView()
    }
}
