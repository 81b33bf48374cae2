/*
 * Base for presenters whose view model starts from a default DetailState, with Any as view type.
 */
package mvp.presenters

import com.cyvator.core.mvp.BaseViewModel
import util.SchedulersProvider

abstract class ScreenPresenterBase(
        schedulersProvider: SchedulersProvider
) : BaseViewModel<DetailState, Any>(DetailState(), schedulersProvider)
