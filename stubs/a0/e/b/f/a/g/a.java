// Stand-in for Play Core's internal OnCompleteListener (R8 name a0.e.b.f.a.g.a, inlined review internals): a = onComplete.
package a0.e.b.f.a.g;

public interface a<T> {
    void a(r<T> task);
}
