/*
 * Stand-in for the cloud storage client's task listeners (not the real ones): each listener is
 * called on the main thread with the task's result, also when added after the task has ended.
 */
package c.c.d.z;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class TaskListeners {

    private final List<Object> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean done;
    private Object result;

    /**
     * Adds an OnSuccessListener or OnFailureListener; the activity and executor are not used.
     */
    public void a(Activity activity, Executor executor, Object listener) {
        listeners.add(listener);
        if (done) {
            call(listener);
        }
    }

    void complete(Object taskResult) {
        done = true;
        result = taskResult;
        for (Object listener : listeners) {
            call(listener);
        }
    }

    @SuppressWarnings("unchecked")
    private void call(Object listener) {
        mainHandler.post(() -> {
            if (listener instanceof OnSuccessListener) {
                ((OnSuccessListener<Object>) listener).onSuccess(result);
            } else {
                ((OnFailureListener) listener).onFailure((Exception) result);
            }
        });
    }
}
