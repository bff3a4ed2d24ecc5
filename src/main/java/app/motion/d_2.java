package app.motion;

public final class d_2 {

    /** Callbacks of a motion helper. */
    public interface c_2 {
        void a();

        void b();
    }
}
