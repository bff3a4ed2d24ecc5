/*
 * Two hooks, a and b, each taking no arguments and returning nothing, for implementers to supply.
 */
package app.motion;

/** Callbacks of a motion helper. */
public interface MotionCallbacks {
    void a();

    void b();
}
