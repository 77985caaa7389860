/*
 * Runs the app's screens under Robolectric against one local ApiServer, shared by every test class
 * in the JVM and created only when the static field is still null. Before each test, host() gives
 * the device a new ANDROID_ID so the server sees a new user, makes every media source decode as
 * 180 s long, and clears the player singletons and the cached retrofit field. Tests then open
 * screens with openHome() and block in waitFor() or loaderCloses(), which idle the main looper
 * while server answers arrive on other threads. failCalls() overwrites RetrofitClient's static
 * retrofit field, and that override lasts until the next host() call sets it back to null.
 */
package com.brariren;

import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.robolectric.util.ReflectionHelpers;

import apistub.ApiServer;
import com.brariren.Activities.HomeActivity;
import com.brariren.Helper.BufferData;
import com.brariren.Manager.MediaController;
import com.brariren.Manager.MusicPreferance;
import com.brariren.Remote.RetrofitClient;
import com.brariren.Utility.Const;
import com.brariren.Utility.Prefs;

/** The host's part, as a phone would do it: the API stand-in, the device id, the media decoder. */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
    public static ApiServer server;
    /**
     * Pre-incremented in host(), so the first test runs as "device-1", the third as "device-3",
     * and no two tests in one JVM share an id.
     */
    private static int devices;

    @Before
    public void host() {
        // Only the first test in the JVM starts the server; its base URL goes into the
        // "brariren.host" system property for the rest of the run.
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("brariren.host", server.baseUrl());
        }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-" + ++devices); // each test is a new user
        // MediaInfo(180_000, 0) reports a duration of 180000 ms with no preparation delay, which
        // is why MixesTest idles 180_000 ms to reach a song's end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
        // the player's singletons outlive an activity, as in one app process: start each test afresh
        MediaController.getInstance().cleanupPlayer(RuntimeEnvironment.getApplication(), false, false);
        MusicPreferance.playingSongDetail = null;
        BufferData.getInstance().setRadioPlayer(null);
        ReflectionHelpers.setStaticField(RetrofitClient.class, "retrofit", null); // no failing calls left from a test before
    }

    /** From now on the named API calls fail as a broken server or network would: an HTTP 500, or no answer at all. */
    public static void failCalls(boolean network, String... calls) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            // Paths are matched by suffix after a slash, so "addsong" hits ".../addsong" but not
            // ".../xaddsong". Every other call goes to the server unchanged.
            if (Arrays.stream(calls).noneMatch(c -> path.endsWith("/" + c))) return chain.proceed(chain.request());
            // An IOException thrown from the interceptor reaches the caller as a failed call with
            // no response.
            if (network) throw new IOException("no network");
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(500)
                    .message("Server Error").body(ResponseBody.create(null, "")).build();
        }).build();
        // The rebuilt Retrofit keeps the base URL and swaps only the OkHttp client. A later
        // failCalls() replaces this one, so only the newest list of failing calls applies.
        ReflectionHelpers.setStaticField(RetrofitClient.class, "retrofit",
                RetrofitClient.getClient(server.baseUrl()).newBuilder().client(client).build());
    }

    /** Drops the service stops recorded so far, so a test sees only the ones its own steps make. */
    public static void forgetStoppedServices() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null) ;
    }

    /** Opens the home screen as the launcher's intent does and waits for the device's registration. */
    public static HomeActivity openHome() {
        // setup() drives the activity through create, start and resume, as a launch does.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> userId() != null);
        return home;
    }

    public static String userId() {
        return Prefs.getPrefInstance().getValue(RuntimeEnvironment.getApplication(), Const.USERID, null);
    }

    /** Waits until no loading dialog shown so far is still on screen. */
    public static void loaderCloses() {
        // Only ProgressDialog instances count, so other dialogs may stay open. It also returns at
        // once when no loader was ever shown.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** Idles the main looper until the condition holds (server answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Wall-clock deadline: the loop sleeps for real time, because the answers come from real
        // server threads.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // One more idle after the condition holds, so tasks posted together with the answer also
        // run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
