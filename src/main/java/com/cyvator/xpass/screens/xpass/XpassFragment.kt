package com.cyvator.xpass.screens.xpass

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.cyvator.R
import common.ScreenDependency
import listeners.DeepLinkListener
import viewmodel.ViewModelFactory

/**
 * The Xpass section, the third item of the bottom bar: hosts the Xpass graph (its first screen is
 * the search) and attaches the Xpass navigator to it; a link into Xpass that the app was opened
 * with goes on to the screen shown.
 */
class XpassFragment(
    private val screenDependency: ScreenDependency,
    viewModelFactory: ViewModelFactory<XpassViewModel>
) : Fragment(R.layout.xpass_fragment_root) {

    private val viewModel: XpassViewModel by viewModels { viewModelFactory }

    /**
     * Looked up on each use rather than kept, so after recreation it is the restored host.
     */
    private val host: NavHostFragment
        get() = childFragmentManager.findFragmentById(R.id.xpass_nav_host) as NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after a restore the fragment manager brings back the host and
        // its back stack, and replacing it would lose them.
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(screenDependency.graphId)
            // commitNow, so the host is in place when onViewCreated looks it up.
            childFragmentManager.beginTransaction()
                .replace(R.id.xpass_nav_host, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached again on each new view, so the navigator follows this host's nav controller.
        screenDependency.navigator.attach(host.navController)
        // The ways in to Xpass onboarding (and on to the offers and plans) and to the test menu.
        view.findViewById<View>(R.id.btnXpassOnboarding)!!.setOnClickListener { host.navController.navigate(R.id.xpass_onboarding) }
        view.findViewById<View>(R.id.btnXpassTestMenu)!!.setOnClickListener { host.navController.navigate(R.id.xpass_test_utility) }
        // Goes only to the screen shown in the host, and only if it is a DeepLinkListener;
        // otherwise the event is used up with no effect.
        viewModel.deepLink.observe(viewLifecycleOwner) { link ->
            (host.childFragmentManager.primaryNavigationFragment as? DeepLinkListener)?.onDeepLink(link)
        }
        // Runs on every view creation; the view model ignores a link it has already handled, so
        // coming back to the section does not replay it.
        viewModel.openLink(requireActivity().intent?.data)
    }
}
