// Stand-in for Play services' Task: a result that completes once; a listener runs once the task is complete.
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized T getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(getException())) throw exceptionType.cast(getException());
        return getResult();
    }

    public synchronized Exception getException() {
        return exception;
    }

    public void setResult(T result) {
        finish(result, null);
    }

    public void setException(Exception exception) {
        finish(null, exception);
    }

    private void finish(T result, Exception exception) {
        List<Runnable> listeners;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            this.result = result;
            this.exception = exception;
            complete = true;
            listeners = new ArrayList<>(waiting);
            waiting.clear();
        }
        // Listeners run right here on the completing thread, while the real Task posts them to the
        // main thread.
        for (Runnable listener : listeners) listener.run();
    }

    private void whenComplete(Runnable listener) {
        synchronized (this) {
            if (!complete) {
                waiting.add(listener);
                return;
            }
        }
        listener.run();
    }

    /**
     * The activity is ignored; the real API removes the listener when the activity stops.
     */
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        whenComplete(() -> listener.onComplete(this));
        return this;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        whenComplete(() -> {
            if (isSuccessful()) listener.onSuccess(result);
        });
        return this;
    }
}
