/*
 * Holds three HashMaps, passed in and fixed at construction, plus a static lock object and a
 * static instance slot; the three string arguments are accepted by the constructor.
 */
package app.callback;

import display.WindowInsetsHelper;
import java.util.HashMap;

public final class ConfigStore {


    public final HashMap first;
    public final HashMap second;
    public final HashMap third;
    public static final WindowInsetsHelper sharedLock;
    public static ConfigStore instance;

    public ConfigStore(
            HashMap first,
            HashMap second,
            HashMap third,
            String customerAppId,
            String gdprUrl,
            String ccpaUrl
    ) {

        this.first = first;
        this.second = second;
        this.third = third;

    }
    static {
        // Built once when the class loads and shared by every instance.
        sharedLock = new WindowInsetsHelper(13);
    }
}
