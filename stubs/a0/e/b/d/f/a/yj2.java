// Stand-in for the ads SDK's internal client API (R8 name yj2, not served): a marker handed to ek2.
package a0.e.b.d.f.a;

public final class yj2 {
}
