package com.cyvator.core

import android.app.Application

class CyvatorApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: CyvatorApplication
            private set
    }
}
