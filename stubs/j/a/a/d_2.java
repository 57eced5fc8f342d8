// Stand-in for the bottom bar library's item listener (not served here): told the tapped index.
package j.a.a;

public interface d_2 {
    boolean a(int index);
}
