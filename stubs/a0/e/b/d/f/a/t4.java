// Stand-in for the ads SDK's internal UnifiedNativeAd (R8 name t4, not served): a filled ad's plain assets (a_4.g() = headline, c.b_3 = icon).
package a0.e.b.d.f.a;

import android.graphics.drawable.Drawable;

import a0.e.b.d.a.v.j;

import com.google.android.gms.ads.formats.NativeAd;

public class t4 extends j {
    public final Headline a_4;
    public final Icon c;
    private final String body;
    private final String callToAction;

    public t4(String headline, String body, String callToAction, Drawable icon) {
        this.a_4 = new Headline(headline);
        this.body = body;
        this.callToAction = callToAction;
        this.c = icon == null ? null : new Icon(icon);
    }

    @Override
    public String getHeadline() {
        return a_4.g();
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    @Override
    public NativeAd.Image getIcon() {
        return c;
    }

    @Override
    public void destroy() {
    }

    public static final class Headline {
        private final String text;

        Headline(String text) {
            this.text = text;
        }

        public String g() {
            return text;
        }
    }

    public static final class Icon extends NativeAd.Image {
        public final Drawable b_3;

        Icon(Drawable drawable) {
            b_3 = drawable;
        }

        @Override
        public Drawable getDrawable() {
            return b_3;
        }
    }
}
