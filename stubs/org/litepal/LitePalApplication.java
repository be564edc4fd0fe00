// Stand-in for LitePal's LitePalApplication (LitePal is not served here): the Application that the
// manifest names, which hands the stand-in DataSupport its Context.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
