// Stand-in adapter (ads not served): Google Mobile Ads' RewardedVideoAdListener under its R8 name a0.e.b.d.a.b0.c (q0 = loaded, e0 = failed to load, r0 = rewarded; gh hands these on).
package a0.e.b.d.a.b0;

import a0.e.b.d.f.a.eh;

public interface c {
    void B();

    void D();

    void e0(int errorCode);

    void j0();

    void k0();

    void l0();

    void q0();

    void r0(eh reward);
}
