// Adapter: androidx.fragment.app.FragmentStatePagerAdapter under its R8 name x.m.b.y_2 (c = getCount).
package x.m.b;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class y_2 extends FragmentStatePagerAdapter {

    public y_2(FragmentManager manager, int behavior) {
        super(manager, behavior);
    }

    public abstract int c();

    @Override
    public int getCount() {
        return c();
    }
}
