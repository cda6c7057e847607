// Stand-in for Google Mobile Ads' AdView: the ad service is not rebuilt here. The layouts show it
// as a plain solid banner; loadAd takes the request and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The request is ignored, unlike the library's AdView, which fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
