package app.ui.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {


    /**
     * Sets H directly without calling super, then runs the hook.
     */
    @Override
    public void Y() {
        H = true;

        onContentReady();
    }


    /**
     * Hook run from {@link #Y()}; subclasses clear their cached views here.
     */
    public void onContentReady() {

    }

}
