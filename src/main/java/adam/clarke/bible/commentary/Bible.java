/*
 * Stores the application context in a static field at process start, for classes that have no
 * context of their own, then starts the Facebook SDK with it.
 */
package adam.clarke.bible.commentary;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;

public class Bible extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        FacebookSdk.sdkInitialize(context);
    }
}
