// Stand-in for MvvmHelper's (com.github.hegaojian, not served) MvvmHelper init and appContext.
package me.hgj.mvvmhelper.base

import android.app.Application

/** The application that MvvmHelper.init was given; the string, colour and drawable getters read it. */
val appContext: Application
    get() = MvvmHelper.app

object MvvmHelper {
    lateinit var app: Application
        private set

    fun init(application: Application) {
        app = application
    }
}
