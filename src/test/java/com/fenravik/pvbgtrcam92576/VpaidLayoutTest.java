/*
 * Tests the video ad layout under Robolectric's paused main looper, with a local HTTP server
 * standing in for the tracking endpoints. play builds an activity around a VpaidLayout, starts the
 * video and runs the tasks already posted, and the tests then advance the looper clock to check
 * icon timing, icon clicks with refresh, and endcard actions. Tracking requests go out on their
 * own thread, so the server thread queues each request path for the tests to poll with a timeout.
 * Each test gets a fresh server from the @Before and @After pair.
 */
package com.fenravik.pvbgtrcam92576;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class VpaidLayoutTest {
    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Filled on the server's thread and read with a timed poll, because the layout sends tracking
     * from a thread it starts itself.
     */
    private final BlockingQueue<String> tracked = new LinkedBlockingQueue<String>();
    private HttpServer server;

    @Before
    public void startTrackingServer() throws Exception {
        // Port 0 lets the system choose a free port, and play reads it back. Backlog 0 takes the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            tracked.add(exchange.getRequestURI().toString());
            // A response length of -1 means no body, so 204 ends each request at once.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopTrackingServer() {
        server.stop(0);
    }

    // An ad whose icon shows from iconStart for 3 s, refreshed 30 s after a click, played as an app plays it.
    private VpaidLayout play(long iconStart) {
        String tracking = "http://127.0.0.1:" + server.getAddress().getPort();
        VastIcon icon = new VastIcon(iconStart, 3, Collections.singleton(tracking + "/view"), Collections.singleton(tracking + "/click"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VpaidLayout layout = new VpaidLayout(activity, new VastResponse(new VastAd("https://example.com/ad", "<p>Install</p>", icon), 30));
        activity.setContentView(layout);
        layout.play(Uri.parse("https://example.com/ad.mp4"));
        // Runs the tasks already posted to the main looper, such as the icon click listener that
        // the constructor posts.
        idleFor(0);
        return layout;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void iconShowsFromItsStartForItsDuration() throws Exception {
        VpaidLayout layout = play(5);
        // With the icon starting at 5 s, the test expects it hidden after 999 ms of looper time
        // and shown at 1000 ms. It expects it hidden again 3000 ms later, matching the icon's 3 s
        // duration.
        layout.videoPlayer.seekTo(5000);
        idleFor(999);
        assertEquals(View.GONE, layout.iconView.getVisibility());
        idleFor(1); // checked again a second later
        assertEquals(View.VISIBLE, layout.iconView.getVisibility());
        // The URL has no "?", so the tracking parameters are added after one.
        assertEquals("/view?iconView=1", tracked.poll(5, TimeUnit.SECONDS));
        idleFor(3000);
        assertEquals(View.GONE, layout.iconView.getVisibility());
    }

    @Test
    public void iconClickOpensTheAdAndRefreshesIt() throws Exception {
        VpaidLayout layout = play(0);
        ShadowVideoView video = shadowOf(layout.videoPlayer);
        // The completion listener ignores its player argument, so null is enough to mark the video
        // finished and add the endcard.
        video.getOnCompletionListener().onCompletion(null);
        layout.iconView.performClick();
        assertEquals("https://example.com/ad", shadowOf(application).getNextStartedActivity().getDataString());
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
        // Discards the view request so that the next poll gets the click.
        tracked.poll(5, TimeUnit.SECONDS); // the view
        assertEquals("/click?iconView=1&iconClick=1", tracked.poll(5, TimeUnit.SECONDS));
        // clickRefreshTime 30 is multiplied by 1000, so the refresh that restarts the video is due
        // after 30000 ms.
        idleFor(30000);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void endcardStartsTheActionThenTellsThePage() {
        VpaidLayout layout = play(0);
        shadowOf(layout.videoPlayer).getOnCompletionListener().onCompletion(null);
        // The endcard was added after the video and the icon, so it is the last child.
        VpaidLayout.EndcardWebView endcard = (VpaidLayout.EndcardWebView) layout.getChildAt(layout.getChildCount() - 1);
        ShadowWebView page = shadowOf(endcard);

        // The call only posts; idleFor(0) runs it, and the evaluated script's callback is then
        // invoked by hand as if the page had answered.
        endcard.openUrl("https://example.com/store");
        idleFor(0);
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        assertEquals("https://example.com/store", shadowOf(application).getNextStartedActivity().getDataString());
        assertNull(page.getLastEvaluatedJavascriptCallback()); // the page was told

        endcard.open(Intent.ACTION_DIAL, "tel:123");
        idleFor(0);
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:123", started.getDataString());
        assertNull(page.getLastEvaluatedJavascriptCallback());

        // From here Robolectric throws when no activity resolves an intent, which leads to the
        // error text being loaded into the endcard.
        shadowOf(application).checkActivities(true); // nothing handles the action
        endcard.open("com.example.NO_SUCH_ACTION", "tel:123");
        idleFor(0);
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        assertEquals("The ad could not be opened.", page.getLastLoadData().data);
    }
}
