/*
 * Exposes the running Application through a companion object and holds a mutable ads switch, which
 * HomeActivityTest flips to turn ads off.
 */
package com.dalvovio.hindcollection

import android.content.Context
import app.ui2.StoriesApplication

/**
 * The Application named in the manifest. It publishes itself before the start-up work in
 * StoriesApplication runs, so every part of the app can reach it.
 */
class MyApplication : StoriesApplication() {
    var isAdsEnabled = true

    override fun onCreate() {
        instance = this
        super.onCreate()
    }

    companion object ContextHolder {
        /**
         * Being lateinit, reading it or calling getContext before onCreate has set it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: MyApplication

        fun getContext(): Context = instance
    }
}
