/*
 * Starts StubServer before each test. It checks, through PushNotificationStorage and the
 * registrations StubServer records, what MainActivity's background registration leaves behind.
 * Registration runs off the main thread, so tests either wait with Wait.until for a stored id or
 * sleep and drain the main looper through settle. Counts are taken against the list's size before
 * the start, because earlier tests in the sandbox may already have added entries.
 */
package com.jpardogo.android.listbuddies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.jalvatec.pushnotification.PushNotificationStorage;
import com.jalvatec.pushnotification.RegisterTask;
import com.jpardogo.android.listbuddies.ui.MainActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** Push registration as MainActivity starts it, against the stub push server. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    private Context context;
    private PushNotificationStorage storage;

    /** Each Robolectric sandbox loads its own StubServer, so the next one needs port 80 free. */
    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void start() throws Exception {
        StubServer.start();
        context = RuntimeEnvironment.getApplication();
        storage = new PushNotificationStorage(context);
    }

    /** Lets the background registration and its upload run to their end. */
    private static void settle() throws InterruptedException {
        // One second of real time lets the worker thread finish. Then one second of main looper
        // time runs what it posted back.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void aFirstStartRegistersOnceAndKeepsTheIdAndASecondStartPostsNothing() throws Exception {
        List<Map<String, Object>> registrations = StubServer.registrations();
        int before = registrations.size();
        // setup runs onCreate, which starts the registration.
        Robolectric.buildActivity(MainActivity.class).setup();
        Wait.until(() -> storage.getRegisterId() != null);
        // The same list object is read again after the start, so it reflects the new upload.
        assertEquals(before + 1, registrations.size());
        // The uploaded notificationId must equal the stored id, and applicationId must be
        // rock_wallpapers.
        assertEquals(storage.getRegisterId(), registrations.get(before).get("notificationId"));
        assertEquals("rock_wallpapers", registrations.get(before).get("applicationId"));

        // A second start finds the stored id, so settle gives it time to post, and the count must
        // stay the same.
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertEquals(before + 1, registrations.size());
    }

    @Test
    public void aFailedUploadKeepsNothingAndTheNextStartRegistersAgain() throws Exception {
        // With the server down the upload fails and no id may be kept. The next start, with the
        // server back, must then register.
        StubServer.stop();
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            settle();
            assertNull(storage.getRegisterId());
        } finally {
            StubServer.start();
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        Wait.until(() -> storage.getRegisterId() != null);
    }

    @Test
    public void registerTaskGivesTheIdAndNullWhenOffline() throws Exception {
        // The timeout limits each wait to five seconds; get throws TimeoutException if the task
        // hangs.
        assertNotNull(new RegisterTask(context).execute().get(5, TimeUnit.SECONDS));
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the shadow ConnectivityManager reports offline, and RegisterTask
        // then gives null.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(new RegisterTask(context).execute().get(5, TimeUnit.SECONDS));
    }
}
