/* Stand-in for the ad glue of Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package nativead;

/** A loaded native ad and the fields its view shows; the stand-in never delivers one. */
public abstract class NativeAdData {
    public abstract String headline();

    public abstract String body();

    public abstract String callToAction();

    public abstract String price();

    public abstract String store();

    public abstract Double starRating();

    public abstract String advertiser();

    public final String getHeadline() {
        return headline();
    }

    public final String getBody() {
        return body();
    }

    public final String getCallToAction() {
        return callToAction();
    }

    public final String getPrice() {
        return price();
    }

    public final String getStore() {
        return store();
    }

    public final Double getStarRating() {
        return starRating();
    }

    public final String getAdvertiser() {
        return advertiser();
    }
}
