/*
 * Base for ad holders tied to their hosting Activity: if that Activity is a LifecycleOwner, the
 * holder registers itself as an observer on construction. Subclasses then override the empty
 * create, resume and destroy hooks to react to those events.
 */
package com.daldero.library.ad.view

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

open class BaseAdHolder(@JvmField protected val context : Activity) : LifecycleObserver {

    init {
        // A plain Activity that is not a LifecycleOwner gets no registration, so none of the hooks
        // below ever run for it.
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }
    }

    fun getContext():Activity{
        return context
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreateX(owner: LifecycleOwner) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResumeX(owner: LifecycleOwner) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroyX(owner: LifecycleOwner) {

    }

}
