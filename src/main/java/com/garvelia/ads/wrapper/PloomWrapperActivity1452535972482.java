package com.garvelia.ads.wrapper;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garvelia.ads.AdNetworkManager;
import com.garvelia.ads.PloomLinearLayout;
import com.garvelia.ads.ViewUtil;
import com.garvelia.ads.data.vo.AdOptionVO;
import com.garvelia.ads.data.vo.AppScreenVO;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Base activity that sets up ads on its first onResume. It reads a resource package name, inflates
 * a banner from it, creates an AdNetworkManager and adds the banner on top of the activity
 * content. Lifecycle, back and key events are then forwarded to the manager for as long as it is
 * non-null. When the banner reports a new size, the first content child is pushed down by that
 * height and the banner becomes visible. Subclasses can override initNetworks to build the manager
 * differently.
 */
public class PloomWrapperActivity1452535972482 extends AppCompatActivity {
    protected AdNetworkManager adNetworkManager;
    /**
     * Set once initAds has run, so the ad setup happens only once per activity instance.
     */
    protected boolean initialized = false;
    protected String resourcePackageName = null;
    private ViewGroup rootGroup, androidContent;
    private View contentView;
    private ViewGroup contentGroup;
    private PloomLinearLayout bannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void initAds() {
        try {
            // The asset is read one byte at a time. Any failure, including a missing asset, falls
            // back to the app's own package name.
            InputStream inputStream = getAssets().open("moolpx_pkg.cfg");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
            // The bytes are decoded with the platform default charset. A trailing newline in the
            // asset would stay part of the name.
            resourcePackageName = byteArrayOutputStream.toString();
        } catch (Exception ex) {
            resourcePackageName = getPackageName();
        }

        // This is a shared static, so every ViewUtil resource lookup made afterwards uses this
        // package.
        ViewUtil.RESOURCE_PACKAGE_NAME = resourcePackageName;

        try {

            // If the layout is not found, the identifier is 0 and inflation throws. That is caught
            // below and leaves bannerView null, which then reaches initNetworks as the container.
            int bannerLayout = getApplication().getResources().getIdentifier("moolpx_view_banner", "layout", ViewUtil.RESOURCE_PACKAGE_NAME);
            // Inflated without a parent so it can be attached later with its own layout params.
            bannerView = (PloomLinearLayout) getLayoutInflater().inflate(bannerLayout, null);
            bannerView.setVisibility(View.INVISIBLE);
            // The banner stays invisible until its first resize, which sets the content margin and
            // then shows it.
            bannerView.setOnPloomViewChangedListener(new PloomLinearLayout.OnPloomViewChanged() {
                @Override
                public void onResized(int width, int height) {
                    updateContentMargin(height);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        androidContent = (ViewGroup) findViewById(android.R.id.content);
        rootGroup = (ViewGroup) findViewById(android.R.id.content);
        try {
            initNetworks(bannerView);
            AppScreenVO appScreenVO = adNetworkManager.getScreenVO();
            // Without a screen configuration the manager is dropped, so every later lifecycle
            // forwarding call does nothing.
            if (appScreenVO == null) {
                adNetworkManager = null;
            } else {
                AdOptionVO bannerOptionVO = appScreenVO.getFirstOption("banner");
                if (bannerOptionVO != null) {
                    ViewGroup.LayoutParams bannerLayoutParams;
                    // These two network codes get a fixed 50 dp height, converted to pixels. Other
                    // networks wrap their content.
                    if (bannerOptionVO.networkCode.equals("stap") || bannerOptionVO.networkCode.equals("mobvista")) {
                        int height = (int) ViewUtil.convertDpToPixel(50, this);
                        bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP);
                    } else {
                        bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
                    }
                    contentGroup = (ViewGroup) ((ViewGroup) getWindow().getDecorView().getRootView()).getChildAt(0);
                    // Added as the last child of the content frame, so it is drawn over the app
                    // content at the top.
                    rootGroup.addView(bannerView, rootGroup.getChildCount(), bannerLayoutParams);
                }
                adNetworkManager.onActivityCreate();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateContentMargin(int height) {

        // Assumes the first child of the content frame is the app's view and that it carries
        // FrameLayout params; the cast depends on this.
        contentView = rootGroup.getChildAt(0);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.topMargin = height;
        contentView.setLayoutParams(layoutParams);
        bannerView.setVisibility(View.VISIBLE);
    }


    protected void initNetworks(ViewGroup container) {
        adNetworkManager = new AdNetworkManager(this, "mainActivity", container);
    }

    @Override
    protected void onStart() {
        // On the first start the manager is still null, because initAds runs in onResume. onResume
        // calls onActivityStart itself right after initialising to make up for it.
        if (adNetworkManager != null) {
            adNetworkManager.onActivityStart();
        }
        super.onStart();
    }

    @Override
    protected void onResume() {
        if (!initialized) {
            initAds();
            initialized = true;
            if (adNetworkManager != null) {
                adNetworkManager.onActivityStart();
            }
        }
        if (adNetworkManager != null) {
            adNetworkManager.onActivityResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (adNetworkManager != null) {
            adNetworkManager.onActivityPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (adNetworkManager != null) {
            adNetworkManager.onActivityDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (adNetworkManager != null) {
            adNetworkManager.onActivityonBackPressed();
            // Back is consumed only when the manager asks to block it, after it has already been
            // notified.
            if (adNetworkManager.blockBackButton()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (adNetworkManager != null) {
            // Returning true consumes the key, so the default handling is skipped.
            if (adNetworkManager.onActivityKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adNetworkManager != null) {
            adNetworkManager.onActivityConfigurationChanged(newConfig);
        }
    }
}
