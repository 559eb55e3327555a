package app.ui.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {


    /**
     * Runs the parent's handling, then the hook.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        onContentReady();
    }


    /**
     * Hook run from {@link #onDestroyView()}; subclasses clear their cached views here.
     */
    public void onContentReady() {

    }

    /** Hooks the view caches of some fragments override; nothing here to clear. */
    public void _$_clearFindViewByIdCache() {
    }

    public void clearFindViewByIdCache() {
    }

}
