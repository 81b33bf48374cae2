package util

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** The schedulers that view models run their work and deliver their results on. */
open class SchedulersProvider {
    open fun io(): Scheduler = Schedulers.io()

    open fun background(): Scheduler = Schedulers.computation()

    open fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    val main: Scheduler
        get() = mainThread()
}
