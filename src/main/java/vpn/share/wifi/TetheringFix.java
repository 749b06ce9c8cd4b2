package vpn.share.wifi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.garvelia.ads.wrapper.PloomWrapperActivity1452535972482;

/**
 * Main screen that runs FixTetheringTask when the button is tapped. Outside the donate build, it
 * loads an interstitial and a bottom banner and keeps the fix button disabled behind a progress
 * bar. The wait ends when both ads have loaded or failed, or after ten seconds, whichever comes
 * first. dismissLoading then enables the button and shows the interstitial if it is ready.
 */
public class TetheringFix extends PloomWrapperActivity1452535972482 implements View.OnClickListener {
    private static final int ADS_COUNT = 2;
    AsyncTask<Void, Void, Void> waiterTask;
    InterstitialAd interstitial;
    AdRequest.Builder mAdBuilder;
    ProgressBar adProgressBar;
    Button fixButton;
    AdView bottomBanner;
    /**
     * One listener is shared by the interstitial and the banner. Its count reaches ADS_COUNT once
     * both have reported.
     */
    final AdListener mAdListener = new AdListener() {
        int count = 0;

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // A failure is counted like a load, so an ad that fails cannot keep the button
            // disabled until the timeout.
            onAdLoaded();
        }

        @Override
        public void onAdLoaded() {
            count += 1;
            if (count == ADS_COUNT) {
                // Cancelling stops the timer's onPostExecute from dismissing again. cancel(true)
                // also interrupts its sleep.
                waiterTask.cancel(true);
                dismissLoading();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.fix_button).setOnClickListener(this);
        fixButton = (Button) findViewById(R.id.fix_button);
        adProgressBar = (ProgressBar) findViewById(R.id.ad_progress_bar);
        bottomBanner = (AdView) findViewById(R.id.adView);
        bottomBanner.setAdListener(mAdListener);
        // In the donate build the banner is destroyed here, and the same flag check skips its
        // later pause, resume and destroy calls.
        if (BuildConfig.DONATE) {
            bottomBanner.pause();
            bottomBanner.setVisibility(View.GONE);
            bottomBanner.destroy();
        } else if (isFirstRun()) {
            AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(this);

            mAlertDialogBuilder
                    .setTitle(getString(R.string.donate_dialog_title))
                    .setMessage(getString(R.string.donate_dialog_message))
                    .setPositiveButton(R.string.donate_dialog_yes,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        // The store app's market scheme is tried first. If
                                        // starting it throws, the web store page is opened
                                        // instead.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName() + ".donate")));
                                    } catch (Exception e) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + ".donate")));
                                    }

                                }
                            });

            mAlertDialogBuilder
                    .setNegativeButton(R.string.donate_dialog_no,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    startLoading();
                                }
                            });

            mAlertDialogBuilder.show();
        } else {
            startLoading();
        }
    }

    @Override
    protected void onPause() {
        if (!BuildConfig.DONATE)
            bottomBanner.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!BuildConfig.DONATE)
            bottomBanner.resume();
    }

    @Override
    protected void onDestroy() {
        if (!BuildConfig.DONATE)
            bottomBanner.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // A new task is created per tap, because an AsyncTask instance can execute only once.
        new FixTetheringTask(this).execute();
    }

    private void startLoading() {
        adProgressBar.setVisibility(View.VISIBLE);
        fixButton.setEnabled(false);

        // One builder serves both requests, with the emulator registered as a test device.
        mAdBuilder = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR);

        // ## Interstitial
        interstitial = new InterstitialAd(this);
        interstitial.setAdListener(mAdListener);
        interstitial.setAdUnitId(getString(R.string.interstitial_unit_id));
        interstitial.loadAd(mAdBuilder.build());

        bottomBanner.loadAd(mAdBuilder.build());

        waiterTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // Ten-second fallback. An interrupt from cancel(true) ends the sleep early,
                    // and the isCancelled check then skips the dismissal.
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (!isCancelled())
                    dismissLoading();
            }
        };
        waiterTask.execute();
    }

    private void dismissLoading() {
        // The visibility check makes the dismissal run once. Whichever of the ad count and the
        // timer arrives second finds the bar already gone and does nothing.
        synchronized (mAdListener) {
            if (adProgressBar.getVisibility() != View.GONE) {
                adProgressBar.setVisibility(View.GONE);
                fixButton.setEnabled(true);
                if (interstitial != null && interstitial.isLoaded())
                    interstitial.show();
            }
        }
    }

    private boolean isFirstRun() {
        return false;
    }
}
