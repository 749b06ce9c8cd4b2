// Stand-in for the video ad SDK's player (an ad service, not rebuilt): plays the ad's video with its
// icon (a placeholder) over it, sends the tracking and shows the endcard when the video has finished.
// With no ad server, a refresh plays the same ad again.
package com.fenravik.pvbgtrcam92576;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class VpaidLayout extends FrameLayout {
    final Context context;
    final Handler handler = new Handler(Looper.getMainLooper());
    final List<NameValuePair> trackingParams = new ArrayList<NameValuePair>();
    final VastResponse vastResponse;
    final VastAd vastAd;
    final VideoView videoPlayer;
    final View iconView;
    final long iconStartSeconds;
    final long iconDurationSeconds;
    boolean isFinished;
    boolean isSkipped;

    public VpaidLayout(Context context, VastResponse vastResponse) {
        super(context);
        this.context = context;
        this.vastResponse = vastResponse;
        vastAd = vastResponse.ad;
        VastIcon icon = vastAd.getIconParser();
        iconStartSeconds = icon.startSeconds;
        iconDurationSeconds = icon.durationSeconds;
        videoPlayer = new VideoView(context);
        videoPlayer.setOnCompletionListener(player -> {
            isFinished = true;
            EndcardWebView endcard = new EndcardWebView(context);
            endcard.loadData(vastAd.endcardHtml, "text/html", null);
            addView(endcard);
        });
        addView(videoPlayer);
        iconView = new View(context);
        iconView.setBackgroundColor(Color.YELLOW);
        iconView.setVisibility(GONE);
        int iconSize = (int) (48 * getResources().getDisplayMetrics().density);
        addView(iconView, new LayoutParams(iconSize, iconSize, Gravity.TOP | Gravity.END));
        handler.post(new VpaidLayout$6$1(new VpaidLayout$6(this, vastAd, icon)));
    }

    public void play(Uri video) {
        videoPlayer.setVideoURI(video);
        start();
    }

    private void start() {
        isFinished = false;
        isSkipped = false;
        videoPlayer.start();
        handler.post(new VpaidLayoutIconViewRunnable(this));
    }

    void scheduleRefresh(long seconds) {
        handler.postDelayed(this::start, seconds * 1000L);
    }

    // sends each tracking URL with the tracking params, off the main thread
    static void access$2800(VpaidLayout layout, String[] urls) {
        StringBuilder query = new StringBuilder();
        for (NameValuePair param : layout.trackingParams)
            query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getName(), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
        new Thread(() -> {
            for (String url : urls) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url + (url.contains("?") ? "&" : "?") + query).openConnection();
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (IOException e) {
                    i.c("Tracking failed: " + url, e);
                }
            }
        }).start();
    }

    // hides the icon after its duration
    static void access$3300(VpaidLayout layout, long seconds) {
        layout.handler.postDelayed(() -> layout.iconView.setVisibility(GONE), seconds * 1000L);
    }

    public static class EndcardWebView extends WebView {
        public EndcardWebView(Context context) {
            super(context);
            getSettings().setJavaScriptEnabled(true);
            addJavascriptInterface(this, "endcard");
        }

        // the page asks for an action with two values; it starts once the page's script has answered
        @JavascriptInterface
        public void open(String first, String second) {
            post(() -> tell("click", new EndcardOpenCallback(this, first, second)));
        }

        // the page asks for a URL to be opened
        @JavascriptInterface
        public void openUrl(String url) {
            post(() -> tell("click", new EndcardUrlCallback(this, url)));
        }

        void tell(String event, ValueCallback<String> callback) {
            evaluateJavascript("window.dispatchEvent(new Event(" + JSONObject.quote(event) + "))", callback);
        }

        // tells the page's script of the event by that name
        static void access$3000(EndcardWebView view, String event) {
            view.tell(event, null);
        }

        void showError() {
            loadData("The ad could not be opened.", "text/plain", null);
        }
    }
}
