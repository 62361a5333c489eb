// Stand-in for the Play Core Task: it holds a result and hands it to a success listener on the main looper.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    public final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(final OnSuccessListener<? super T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }
}
