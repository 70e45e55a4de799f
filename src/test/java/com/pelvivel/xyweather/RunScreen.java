/*
 * Opens one activity or fragment named on the command line under Robolectric and prints its
 * visible view tree. run reads the class and the extras from system properties. It shows an
 * activity directly, or a fragment inside Host. It then lets the main looper run for about a
 * second and walks the views from the content root. The servers start once for the class, so the
 * screen's network calls get answers.
 */
package com.pelvivel.xyweather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pelvivel.jk.weather.server.NewsServer;
import com.yd.server.YdServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The run command: {@code mvn -q test -Prun -Dstart=<class> [-Dextras=k=v,...]} opens the named
 * screen as Android would and prints one line per visible view: class, id name, text.
 */
@RunWith(RobolectricTestRunner.class)
public class RunScreen {

    /** The bare host a fragment is shown in, as its host activity would. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, because AppCompat needs an AppCompat theme
            // when it builds the window.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    /** The stand-in servers of stubs/ run before the app starts. */
    @BeforeClass
    public static void startServers() throws Exception {
        YdServer.start();
        NewsServer.start();
    }

    @AfterClass
    public static void stopServers() {
        YdServer.stop();
        NewsServer.stop();
    }

    @Test
    public void run() throws Exception {
        // The start property is required; a missing or unknown class fails here.
        Class<?> start = Class.forName(System.getProperty("start"));
        Bundle extras = new Bundle();
        String given = System.getProperty("extras", "");
        // Each pair splits on its first '=' only: "a=1,b=x=y,c" gives a=1, b=x=y and an empty c.
        for (String pair : given.isEmpty() ? new String[0] : given.split(",")) {
            String[] kv = pair.split("=", 2);
            extras.putString(kv[0], kv.length > 1 ? kv[1] : "");
        }
        Activity activity;
        if (Fragment.class.isAssignableFrom(start)) {
            Host host = Robolectric.buildActivity(Host.class).setup().get();
            // A fragment needs a public no-argument constructor; the extras become its arguments.
            Fragment fragment = (Fragment) start.getDeclaredConstructor().newInstance();
            fragment.setArguments(extras);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            activity = host;
        } else {
            // An activity gets the extras on the intent that launches it.
            Intent intent = new Intent().putExtras(extras);
            activity = (Activity) Robolectric.buildActivity(start.asSubclass(Activity.class), intent).setup().get();
        }
        // About a second of looper runs and pauses, so network replies can arrive and be shown.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        // Only positive ids are looked up; an id with no entry name prints as its number.
        if (view.getId() > 0) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                id = String.valueOf(view.getId());
            }
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        // Prints class, id and text on one line, indented two spaces per level of depth.
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + " " + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
