/*
 * Test helpers that run the plug-in inside the host under Robolectric. startServer serves a data
 * file on a free local port and routes HTTP there through the proxy properties; open asks the host
 * to start a launcher by class name; showStarted builds the activity that was started; await
 * drives the main looper while the background loads finish. The other tests use these in that
 * order, and the start test prints every tagged view of the loaded finder.
 */
package com.cmcc.wificity.app.zwlan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylalix.wicity.core.api.LauncherActivity;
import com.cylalix.wicity.core.api.LauncherLoader;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.WlanServer;

/**
 * The start: the server stand-in with the data in stubs/, the proxy settings pointed at it, and
 * the finder opened through the host for appid app3. Run with mvn -q test -Dtest=HostStart.
 */
@RunWith(RobolectricTestRunner.class)
public class HostStart {

    /**
     * The appid given to the host when opening launchers, and to the adapters that CallerTest
     * builds directly.
     */
    static final String APPID = "app3";

    /** Starts the server stand-in on a free port and sends the plug-in's HTTP requests to it. */
    static HttpServer startServer(String dataFile) throws Exception {
        // Port 0 lets the system pick a free port, which is then read back from the server's
        // address.
        HttpServer server = WlanServer.start(0, dataFile);
        // These properties hold for the whole JVM and are not cleared here, so every later plain
        // HTTP connection goes to this server until another startServer overwrites the port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /** Asks the host to open a launcher of this package, and shows it. */
    static Activity open(String launcher, Bundle para) {
        // The host is given the full class name, so renaming or moving a launcher breaks open.
        LauncherLoader.startLauncherActivity(RuntimeEnvironment.getApplication(), APPID,
                "com.cmcc.wificity.app.zwlan." + launcher, para);
        // The host starts an activity rather than returning one, so the started intent is picked
        // up and built here.
        return showStarted();
    }

    /** The finder, once its areas and their types have loaded. */
    static Activity openFinder() throws InterruptedException {
        Activity finder = open("MobileWlanHotSpotLauncher", null);
        // The type spinner's text is filled only after the areas and then the first area's types
        // have loaded.
        await(() -> text(finder, "typeSpinner").length() > 0);
        return finder;
    }

    /** The host's activity for the screen that the host was last asked to open, or null. */
    static Activity showStarted() {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started screen
        // comes back once, and a second call gives null unless another screen was started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() takes the activity through create, start and resume, so the launcher's view is
        // built and its first load begun before this returns.
        return intent == null ? null
                : Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
    }

    /** Runs the main thread while the background loads go on, until done holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds with a 20 ms real sleep each allow about 10 seconds of real time, and as much
        // looper time, before the timeout.
        for (int i = 0; i < 500; i++) {
            // Advancing the paused main looper's clock runs whatever is due, which is how results
            // posted by the loading threads get delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            // The sleep gives the background thread real time for its HTTP request, which idling
            // the looper alone does not.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    static View view(Activity screen, String tag) {
        // Searches the whole window from the decor view, so tags in the host's frame and in the
        // plug-in's layout are found alike; gives null when no view has the tag.
        return screen.getWindow().getDecorView().findViewWithTag(tag);
    }

    static String text(Activity screen, String tag) {
        // Expects the tagged view to be a TextView that exists.
        return ((TextView) view(screen, tag)).getText().toString();
    }

    @Test
    public void start() throws Exception {
        // Uses the same data as ScreenTest, so the printed tags and texts show what those tests
        // start from.
        HttpServer server = startServer("stubs/wlan-data.json");
        print(openFinder().getWindow().getDecorView());
        server.stop(0);
    }

    private static void print(View view) {
        // Only views whose tag is a String are printed, with their text when they are TextViews;
        // the walk goes depth first through every ViewGroup.
        if (view.getTag() instanceof String) {
            System.out.println(view.getTag() + (view instanceof TextView
                    ? ": " + ((TextView) view).getText() : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
