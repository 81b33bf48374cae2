/*
 * Internal base for presenters that start from a default ScheduleState and drive a ScheduleView
 * through BaseViewModel.
 */
package mvp.presenters

import com.cyvator.core.mvp.BaseViewModel
import util.SchedulersProvider

internal abstract class ViewPresenterBase(
        schedulersProvider: SchedulersProvider
) : BaseViewModel<ScheduleState, ScheduleView>(ScheduleState(), schedulersProvider)
