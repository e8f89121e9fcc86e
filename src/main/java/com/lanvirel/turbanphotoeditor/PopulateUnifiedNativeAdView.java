/*
 * Everything runs in the constructor. The asset views are looked up by id and registered on the ad
 * view, each text asset is filled through bindText, the icon and the star rating get their own
 * branches, and setNativeAd comes last. The layout must hold every one of these ids, because the
 * views are cast and used without null checks.
 */
package com.lanvirel.turbanphotoeditor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Binds a native ad to its view: each asset view is registered and filled, and a missing field
 * hides its view (the icon is removed from the row, the others keep their space).
 */
public class PopulateUnifiedNativeAdView {

    public PopulateUnifiedNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView view) {
        view.setHeadlineView(view.findViewById(R.id.ad_headline));
        view.setBodyView(view.findViewById(R.id.ad_body));
        view.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
        view.setIconView(view.findViewById(R.id.ad_app_icon));
        view.setPriceView(view.findViewById(R.id.ad_price));
        view.setStarRatingView(view.findViewById(R.id.ad_stars));
        view.setStoreView(view.findViewById(R.id.ad_store));
        view.setAdvertiserView(view.findViewById(R.id.ad_advertiser));
        ((TextView) view.getHeadlineView()).setText(ad.getHeadline());
        bindText(view.getBodyView(), ad.getBody());
        bindText(view.getCallToActionView(), ad.getCallToAction());
        bindText(view.getPriceView(), ad.getPrice());
        bindText(view.getStoreView(), ad.getStore());
        bindText(view.getAdvertiserView(), ad.getAdvertiser());
        if (ad.getIcon() == null) {
            view.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) view.getIconView()).setImageDrawable(ad.getIcon());
            view.getIconView().setVisibility(View.VISIBLE);
        }
        if (ad.getStarRating() == null) {
            view.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) view.getStarRatingView()).setRating(ad.getStarRating().floatValue());
            view.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // The ad is attached only after every registered view has been filled.
        view.setNativeAd(ad);
    }

    /**
     * A null text makes the view INVISIBLE, so it still holds its place in the layout. Any
     * non-null text needs the view to be a TextView.
     */
    private static void bindText(View view, String text) {
        if (text == null) {
            view.setVisibility(View.INVISIBLE);
        } else {
            ((TextView) view).setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }
}
