/*
 * Stand-in for the database client's repo (not the real one): loads the seed file with Gson
 * (whole numbers as Long), registers and removes listeners, reads their data through s and
 * fires their events on the main thread; a write changes the tree and fires every listener
 * again. A seed that can't be read makes every listen fail.
 */
package c.c.d.r.s;

import android.os.Handler;
import android.os.Looper;

import c.c.d.r.b_2;
import c.c.d.r.s.z0.d;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

public class n {

    /**
     * Operations on the repo; the stand-in runs none of its own.
     */
    public interface g {
    }

    // One tree serves both the reads (d) and the events (n_2).
    public final b0 d;
    public final b0 n_2;
    private final b_2 loadError;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public n(File seed) {
        Map<String, Object> root = null;
        b_2 error = null;
        try (Reader reader = Files.newBufferedReader(seed.toPath(), StandardCharsets.UTF_8)) {
            root = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                    .fromJson(reader, new TypeToken<Map<String, Object>>() { }.getType());
        } catch (Exception e) {
            error = new b_2("cannot read " + seed + ": " + e);
        }
        this.d = new b0(new o0(root));
        this.n_2 = d;
        this.loadError = error;
    }

    /**
     * Runs a repo operation; the stand-in runs it at once.
     */
    public void o(Runnable operation) {
        operation.run();
    }

    /**
     * Fires the events on the main thread.
     */
    public void k(List<? extends d> events) {
        for (final d event : events) {
            mainHandler.post(() -> event.c.d(event));
        }
    }

    /**
     * Registers a listener and reads its data.
     */
    public void m(j registration) {
        d.registrations.add(registration);
        listen(registration);
    }

    /**
     * Drops the registrations of the same listener; their events still queued are skipped.
     */
    public void remove(j registration) {
        for (j registered : d.registrations) {
            if (registered.f(registration)) {
                registered.removed = true;
            }
        }
        d.registrations.removeIf(registered -> registered.removed);
    }

    /**
     * Writes the value at the path, then every listener reads again.
     */
    public void set(l path, Object value) {
        o(() -> {
            d.a.set(path, value);
            for (j registration : d.registrations) {
                listen(registration);
            }
        });
    }

    private void listen(j registration) {
        i0.f done = new i0.f(registration);
        if (loadError != null) {
            mainHandler.post(() -> done.a(loadError));
        } else {
            new s(this).a(registration.e(), d.a, null, done);
        }
    }
}
