// Stand-in for RxLife (com.github.liujingxing.rxlife:rxlife-rxjava3, not on Maven Central): binds an
// Observable to a LifecycleOwner so that its subscription is disposed when the owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

public final class RxLife {
    private RxLife() {
    }

    public static <T> RxConverter<T> to(LifecycleOwner owner) {
        return new RxConverter<>(owner);
    }
}
