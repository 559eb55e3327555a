// Adapter: androidx.appcompat.app.AppCompatActivity under its R8 name x.b.c.j (N = getSupportFragmentManager).
package x.b.c;

import androidx.appcompat.app.AppCompatActivity;

import x.m.b.e;
import x.m.b.r;

public class j extends AppCompatActivity implements e {

    @Override
    public r N() {
        return new r(getSupportFragmentManager());
    }
}
