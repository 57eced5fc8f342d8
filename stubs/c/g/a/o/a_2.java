// Stand-in for the PhotoMovie library's movie timer (not served here): start, pause, seek, and
// the listener of the movie's events.
package c.g.a.o;

public interface a_2 {
    /** Events: a started, b paused, c time reached (ms), d resumed, e ended. */
    interface a_3 {
        void a();

        void b();

        void c(int progress);

        void d();

        void e();
    }

    void a();

    void b();

    void c(int time);
}
