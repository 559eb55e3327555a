// Stand-in for kotlin.coroutines.jvm.internal.DebugMetadata (internal annotation) under its restored name.
package d0.q.j.a;

public @interface DebugMetadata {
    String c();

    String f();

    int[] l();

    String m();
}
