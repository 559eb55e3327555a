// Adapter: androidx.fragment.app.FragmentActivity under its R8 name x.m.b.e (N = getSupportFragmentManager); the stub AppCompatActivity x.b.c.j implements it.
package x.m.b;

public interface e {

    r N();
}
