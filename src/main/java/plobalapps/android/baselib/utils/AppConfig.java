/*
 * Static error colour plus one shared instance; getApp_id returns a fixed string.
 */
package plobalapps.android.baselib.utils;

/** The app's configuration. */
public class AppConfig {
    public static int errorColor = 0xFFC62828;
    public static AppConfig instance = new AppConfig();

    public String getApp_id() {
        return "YOUR_APP_ID";
    }
}
