// Stand-in for the ads SDK's internal mediation adapter creator (R8 name bb, not served): unused by the stand-in.
package a0.e.b.d.f.a;

public final class bb {
}
