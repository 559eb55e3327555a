// Stand-in for PatternLockView's listener (not served) under its R8 name a0.b.a.e.a: y = started, m = progress, j = complete, x = cleared.
package a0.b.a.e;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public interface a {
    void y();

    void m(List<PatternLockView.c> progress);

    void j(List<PatternLockView.c> pattern);

    void x();
}
