// Stand-in for the PickiT library's storage paths (not served here): the storage folders named by
// the environment, and the usual mount points of removable cards.
package c.e.a;

public final class e_2 {
    public static final String a = System.getenv("EXTERNAL_STORAGE");
    public static final String b = System.getenv("SECONDARY_STORAGE");
    public static final String c = System.getenv("EMULATED_STORAGE_TARGET");
    public static final String[] d = {"/storage/sdcard1", "/storage/extSdCard", "/storage/external_SD",
            "/mnt/extSdCard", "/mnt/sdcard/external_sd", "/mnt/external_sd", "/removable/microsd"};
}
