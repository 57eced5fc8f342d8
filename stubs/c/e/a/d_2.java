// Stand-in for the PickiT library's callback (not served here): the local path a chosen file was
// resolved or copied to.
package c.e.a;

public interface d_2 {
    void setSong(String path, boolean fromAssets, boolean isPicker, boolean isUriPicker, String error);
}
