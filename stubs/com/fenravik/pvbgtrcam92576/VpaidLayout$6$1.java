// Stand-in for the video ad SDK (an ad service, not rebuilt): once the icon is set up, hands its clicks on.
package com.fenravik.pvbgtrcam92576;

final class VpaidLayout$6$1 implements Runnable {
    final VpaidLayout$6 holder;

    VpaidLayout$6$1(VpaidLayout$6 holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.layout.iconView.setOnClickListener(new VpaidLayoutIconClickListener(this));
    }
}
