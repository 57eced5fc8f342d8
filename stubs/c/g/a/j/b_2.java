// Stand-in for the PhotoMovie library's music player (not served here): the song played through a
// MediaPlayer; calls on a player without a song are ignored.
package c.g.a.j;

import android.media.MediaPlayer;

public class b_2 {
    public final MediaPlayer a = new MediaPlayer();

    public void b() {
        try {
            a.start();
        } catch (IllegalStateException e) {
            // no song prepared
        }
    }

    public void c() {
        try {
            if (a.isPlaying()) a.pause();
        } catch (IllegalStateException e) {
            // no song prepared
        }
    }

    public void d(int time) {
        try {
            a.seekTo(time);
        } catch (IllegalStateException e) {
            // no song prepared
        }
    }
}
