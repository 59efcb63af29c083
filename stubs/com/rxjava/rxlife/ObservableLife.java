// Stand-in for RxLife's ObservableLife (com.github.liujingxing.rxlife:rxlife-rxjava3, not on Maven
// Central): subscribes, and disposes the subscription on the owner's ON_DESTROY.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    /**
     * Only this two-consumer overload is offered here. RxLife's ObservableLife also has other
     * subscribe overloads, including one that takes an Observer and ones that take an onComplete
     * action.
     */
    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        Handler main = new Handler(Looper.getMainLooper());
        Disposable[] disposable = new Disposable[1];
        LifecycleEventObserver observer = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && disposable[0] != null) disposable[0].dispose();
        };
        // Lifecycle observers are added and removed on the main thread only.
        Runnable remove = () -> owner.getLifecycle().removeObserver(observer);
        disposable[0] = upstream
                .doFinally(() -> main.post(remove))
                .subscribe(onNext, onError);
        Runnable add = () -> {
            if (disposable[0].isDisposed()) return;
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) disposable[0].dispose();
            else owner.getLifecycle().addObserver(observer);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) add.run();
        else main.post(add);
        return disposable[0];
    }
}
