package app.ui.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base for app activities; onResume only defers to the parent.
 */
public class BaseActivity extends AppCompatActivity {

    public static final int DEFAULT_MODE = 0;

    @Override
    public void onResume() {
        super.onResume();
    }

    /** Leaves the screen; subclasses call it after saving what they keep. */
    public void exit() {
        finish();
    }

}
