// Stand-in for the ads SDK's internal rewarded-ad load parcel (R8 name fh, not served): request data and ad unit.
package a0.e.b.d.f.a;

public final class fh {
    public final mm2 a;
    public final String b;

    public fh(mm2 request, String adUnitId) {
        a = request;
        b = adUnitId;
    }
}
