// Starts the app as the launcher icon would, on Robolectric as the phone, and prints what the main
// screen shows. Run it with: mvn test -Dtest=Launch
package com.example.clothescount1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the manifest's launcher activity; a null intent here means the manifest
        // declares none.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, so the printed tree is the
        // screen as shown.
        print(Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Buttons and EditTexts are TextViews too, so they print here; an empty field prints
            // its hint instead.
            System.out.println(view.getClass().getSimpleName() + ": " + (text.length() > 0 ? text.getText() : text.getHint()));
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
