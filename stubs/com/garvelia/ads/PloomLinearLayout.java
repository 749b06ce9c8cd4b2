// Stand-in for the ad SDK's banner layout (an ad service, not rebuilt): tells its listener when it is resized.
package com.garvelia.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PloomLinearLayout extends LinearLayout {
    private OnPloomViewChanged listener;

    public interface OnPloomViewChanged {
        void onResized(int width, int height);
    }

    public PloomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPloomViewChangedListener(OnPloomViewChanged listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (listener != null)
            listener.onResized(width, height);
    }
}
