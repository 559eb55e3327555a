// Adapter: androidx.fragment.app.FragmentTransaction under its R8 name x.m.b.a0_2 (g = replace, c = commit).
package x.m.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class a0_2 {
    public final FragmentTransaction transaction;

    public a0_2(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public a0_2 g(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    public int c() {
        return transaction.commit();
    }
}
