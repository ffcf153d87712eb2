// Stand-in for Play services' Tasks: tasks already complete, or completing when others have.
package com.google.android.gms.tasks;

import java.util.concurrent.atomic.AtomicInteger;

public final class Tasks {
    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.setResult(result);
        return task;
    }

    public static Task<Void> whenAll(Task<?>... tasks) {
        Task<Void> all = new Task<>();
        AtomicInteger left = new AtomicInteger(tasks.length);
        if (tasks.length == 0) all.setResult(null);
        for (Task<?> task : tasks) {
            task.addOnCompleteListener(null, done -> {
                // Succeeds even if a task failed; the real whenAll then fails.
                if (left.decrementAndGet() == 0) all.setResult(null);
            });
        }
        return all;
    }
}
