package app.di

import app.di.filter.XpassCitySearchFragmentFactory
import app.di.filter.XpassFilterFragmentFactory
import app.di.filter.XpassFilterViewModel
import app.di.xpass.XpassFragmentFactory
import classscreen.XpassClassViewModel
import com.cyvator.R
import com.cyvator.core.Injector
import com.cyvator.xpass.screens.filter.XpassCitySearchFragment
import com.cyvator.xpass.screens.filter.XpassFilterFragment
import com.cyvator.xpass.screens.klass.XpassClassFragment
import com.cyvator.xpass.screens.schedule.XpassScheduleFragment
import com.cyvator.xpass.screens.search.XpassSearchFragment
import com.cyvator.xpass.screens.studio.XpassStudioFragment
import com.cyvator.xpass.screens.xpass.XpassFragment
import com.cyvator.xpass.screens.xpass.XpassViewModel
import common.ScreenDependency
import searchresults.XpassSearchViewModel
import util.Navigator
import viewmodel.ScheduleViewModel
import wk.XpassStudioViewModel

/** Xpass discovery: the section's root, its search, filter, city search, studio, class and schedule. */
internal fun Injector.installXpass() {
    provide(XpassViewModel::class) { XpassViewModel() }
    provide(XpassSearchViewModel::class) { XpassSearchViewModel(xpassService, schedulers) }
    provide(XpassFilterViewModel::class) { XpassFilterViewModel(xpassService, schedulers, Navigator.instance()) }
    provide(XpassStudioViewModel::class) { XpassStudioViewModel(xpassService, schedulers) }
    provide(XpassClassViewModel::class) { XpassClassViewModel(xpassService, schedulers) }
    provide(ScheduleViewModel::class) { ScheduleViewModel(xpassService, schedulers) }

    provideFragment(XpassFragment::class) {
        XpassFragmentFactory.create(
            { ScreenDependency(R.xml.xpass_graph, Navigator.instance()) },
            { viewModelFactory(XpassViewModel::class) }
        ).get()
    }
    provideFragment(XpassSearchFragment::class) { XpassSearchFragment(viewModelFactory(XpassSearchViewModel::class)) }
    provideFragment(XpassFilterFragment::class) {
        XpassFilterFragmentFactory.create { viewModelFactory(XpassFilterViewModel::class) }.get()
    }
    provideFragment(XpassCitySearchFragment::class) {
        XpassCitySearchFragmentFactory.create { viewModelFactory(XpassFilterViewModel::class) }.get()
    }
    provideFragment(XpassStudioFragment::class) { XpassStudioFragment(viewModelFactory(XpassStudioViewModel::class)) }
    provideFragment(XpassClassFragment::class) { XpassClassFragment(viewModelFactory(XpassClassViewModel::class)) }
    provideFragment(XpassScheduleFragment::class) { XpassScheduleFragment(viewModelFactory(ScheduleViewModel::class)) }
}
