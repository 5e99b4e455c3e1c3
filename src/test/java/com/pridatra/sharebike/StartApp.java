/*
 * Starts the app's launcher activity under Robolectric against StubServer and prints the visible
 * view tree. start() brings up the server, resolves the launcher intent to an Activity class and
 * runs its lifecycle. It then pumps the main looper for about three seconds so that posted network
 * results reach the screen, and print() walks the decor view recursively.
 */
package com.pridatra.sharebike;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.BindException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Starts the server stand-in, then the app as the launcher does, under Robolectric, and prints what
 * the main screen shows. Run by the README's start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        try {
            StubServer.shared();
        } catch (BindException e) {
            System.out.println("server stand-in already running: using it");
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher component is known only by class name, so the class is loaded reflectively,
        // hence the unchecked cast.
        Class<? extends Activity> launched = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launched, launcher).setup().get();
        // Thirty rounds of idling with 100 ms sleeps give background responses time to post back
        // to the main thread.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        System.out.println("==== " + launched.getSimpleName() + " ====");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Skips INVISIBLE and GONE views together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without a positive id get an empty name.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView) {
            // A TextView prints as "name: text", with line breaks shown as " / ".
            System.out.println(indent + name + ": " + ((TextView) view).getText().toString().replace("\n", " / "));
        } else if (!name.isEmpty()) {
            System.out.println(indent + "[" + name + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Only named views indent their children, so unnamed wrappers add no depth. A
                // named container "ll_top" holding TextView "tv_title" prints "[ll_top]" and then
                // "  tv_title: …".
                print(((ViewGroup) view).getChildAt(i), indent + (name.isEmpty() ? "" : "  "));
            }
        }
    }
}
