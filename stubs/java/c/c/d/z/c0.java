/*
 * Stand-in for the cloud storage client's task scheduler (not the real one): it runs a task at
 * once, as the stand-in's work is a local file.
 */
package c.c.d.z;

import java.util.concurrent.Executor;

public class c0 {

    public static final Executor c_4 = Runnable::run;
}
