/*
 * Tests the app's launcher activity and its broadcast handling under Robolectric, with the ad SDK
 * and RootTools replaced by versions that need no ad server or rooted device. The tests check that
 * the fix button waits for the ads, that banner visibility follows BuildConfig.DONATE, and that
 * the root commands are sent only when root is available. They also check that access point
 * broadcasts run the fix in the donate build alone, and where the banner sits. The root shell and
 * the root flag are static, so tearDown resets both after each test.
 */
package vpn.share.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garvelia.ads.PloomLinearLayout;
import com.stericson.RootTools.RootTools;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TetheringFixTest {
    /**
     * getShell returns one static shell whatever its flag, so this list is the same one that the
     * activity's commands are added to.
     */
    private final List<String> sent = RootTools.getShell(true).commands;

    @After
    public void tearDown() {
        RootTools.rootAvailable = false;
        sent.clear();
    }

    // Starts the launcher activity that the manifest names, as Android does.
    private static Activity launch() throws Exception {
        // Resolves the MAIN/LAUNCHER activity from the manifest. If there is none, intent is null
        // and the next line throws.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("vpn.share.wifi");
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window, so views are laid out and get real sizes.
        return Robolectric.buildActivity(activity, intent).create().start().resume().visible().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainScreenLoadsAdsBeforeTheButtonIsUsable() throws Exception {
        TetheringFix activity = (TetheringFix) launch();
        assertEquals(BuildConfig.DONATE ? View.GONE : View.VISIBLE, activity.adProgressBar.getVisibility());
        assertEquals(BuildConfig.DONATE, activity.fixButton.isEnabled());
        // no ad server: the ad library fails each request after its 10 s timeout, in real time
        for (int s = 0; s < 30 && !BuildConfig.DONATE && !activity.waiterTask.isCancelled(); s++) {
            // The ad timeouts run on real time, so the thread has to sleep. idle() then delivers
            // the main-looper callbacks posted meanwhile. The loop gives up after 30 s and is
            // skipped in the donate build.
            Thread.sleep(1000);
            idle();
        }
        assertTrue(BuildConfig.DONATE || activity.waiterTask.isCancelled()); // both ad requests answered
        assertEquals(View.GONE, activity.adProgressBar.getVisibility());
        assertTrue(activity.fixButton.isEnabled());
    }

    @Test
    public void donateBuildHasNoBanner() throws Exception {
        TetheringFix activity = (TetheringFix) launch();
        assertEquals(BuildConfig.DONATE ? View.GONE : View.VISIBLE, activity.bottomBanner.getVisibility());
    }

    @Test
    public void fixSendsTheTetheringCommandsOnlyWithRoot() throws Exception {
        TetheringFix activity = (TetheringFix) launch();
        // Runs each AsyncTask's background work on the calling thread, so the click runs the whole
        // fix and idle() delivers the result toast.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity.fixButton.performClick();
        idle();
        assertEquals(activity.getString(R.string.cant_fix), ShadowToast.getTextOfLatestToast());
        assertTrue(sent.isEmpty());

        RootTools.rootAvailable = true;
        activity.fixButton.performClick();
        idle();
        assertEquals(activity.getString(R.string.fixed), ShadowToast.getTextOfLatestToast());
        // Commands are matched exactly, including the trailing newline on the MASQUERADE line.
        assertTrue(sent.contains("settings put global tether_dun_required 0"));
        assertTrue(sent.contains("iptables -A POSTROUTING -s 192.168.0.0/16 -j MASQUERADE -t nat\n"));
        // Lists this machine's interfaces that are up and have an address, leaving out "lo". With
        // eth0 and wlan0, the test expects FORWARD rules eth0→wlan0 and wlan0→eth0 but none from
        // an interface to itself, so n interfaces give n(n-1) rules.
        List<String> up = new ArrayList<String>();
        for (NetworkInterface net : Collections.list(NetworkInterface.getNetworkInterfaces()))
            if (net.isUp() && net.getInetAddresses().hasMoreElements() && !net.getName().equals("lo"))
                up.add(net.getName());
        for (String in : up)
            for (String out : up)
                assertEquals(!in.equals(out), sent.contains("iptables -A FORWARD -j ACCEPT -i " + in + " -o " + out));
        assertFalse(sent.contains("sysctl -w net.ipv4.ip_forward=1")); // no busybox
    }

    @Test
    public void accessPointEnabledRunsTheFixInTheDonateBuildOnly() {
        // Same synchronous executor, so each fix run by a broadcast finishes before idle()
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        for (int state : new int[] {3, 13, 11, 12}) // enabled, enabled, disabled, enabling
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", state));
        idle();
        // Two of the four states are "enabled", so the donate build shows one toast each.
        assertEquals(BuildConfig.DONATE ? 2 : 0, ShadowToast.shownToastCount());
    }

    @Test
    public void adWrapperPutsTheBannerOverTheContent() throws Exception {
        Activity activity = launch();
        idle();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The banner is expected as the content's last child, drawn over the first.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner instanceof PloomLinearLayout);
        assertTrue(banner.getHeight() > 0);
        // The content's top margin is expected to equal the banner's height, so the banner covers
        // no content.
        assertEquals(banner.getHeight(), ((FrameLayout.LayoutParams) content.getChildAt(0).getLayoutParams()).topMargin);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The ad manager's blockBackButton returns false, so back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
