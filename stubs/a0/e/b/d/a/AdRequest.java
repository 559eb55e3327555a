// Stand-in adapter (ads not served): Google Mobile Ads' AdRequest.Builder as a0.e.b.d.a.AdRequest.Builder, the same builder as a0.e.b.d.a.e.a.
package a0.e.b.d.a;

public final class AdRequest {
    public static final class Builder extends e.a {
    }
}
