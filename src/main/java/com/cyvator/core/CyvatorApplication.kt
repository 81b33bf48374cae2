package com.cyvator.core

import android.app.Application

class CyvatorApplication : Application() {

    private lateinit var injector: Injector

    override fun onCreate() {
        super.onCreate()
        instance = this
        injector = Injector(this)
        registerActivityLifecycleCallbacks(injector.activityInjector)
    }

    /** The app's object graph. */
    fun injector(): Injector = injector

    companion object {
        lateinit var instance: CyvatorApplication
            private set
    }
}
