// Stand-in for kotlin.coroutines.jvm.internal.DebugMetadata (internal annotation) under its R8 name d0.q.j.a.e.
package d0.q.j.a;

public @interface e {
    String c();

    String f();

    int[] l();

    String m();
}
