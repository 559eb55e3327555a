package app.ui.main;

import d0.s.b.j;

import x.m.b.r;
import x.m.b.y_2;

public final class MainPagerAdapter extends y_2 {

	public MainPagerAdapter(androidx.fragment.app.FragmentManager fm) {
		super(fm, 1);
		j.f(fm, "fm");
	}

	// Number of pages.
	@Override public int c() {
		// Fixed page count. MainStateObserver badges tab 5, which needs at least six pages.
		return 8;
	}
}
