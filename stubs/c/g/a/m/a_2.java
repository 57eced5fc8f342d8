// Stand-in for the PhotoMovie library's renderer base (not served here).
package c.g.a.m;

import java.util.List;

public abstract class a_2 extends d_2 {
    /** The segments of the model drawn before the current one. */
    public List p;
}
