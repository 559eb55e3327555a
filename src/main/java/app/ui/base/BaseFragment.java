package app.ui.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {


    /**
     * Runs the hook; onDestroyView calls it after the parent's handling.
     */
    public void Y() {

        onContentReady();
    }


    /**
     * Hook run from {@link #Y()}; subclasses clear their cached views here.
     */
    public void onContentReady() {

    }

    /** Hooks the view caches of some fragments override; nothing here to clear. */
    public void _$_clearFindViewByIdCache() {
    }

    public void clearFindViewByIdCache() {
    }

    // Android calls the real callbacks below; each runs the parent's handling, then the short-named
    // hook the fragments override (Q attach, W create view, n0 view created, l0 start, j0 resume,
    // f0 pause, Y destroy view, Z detach). o, A and F are the short names of getContext,
    // getResources and getString.
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Q(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return W(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        n0(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        l0();
    }

    @Override
    public void onResume() {
        super.onResume();
        j0();
    }

    @Override
    public void onPause() {
        super.onPause();
        f0();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Y();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Z();
    }

    public void Q(Context context) {
    }

    public View W(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void n0(View view, Bundle savedInstanceState) {
    }

    public void l0() {
    }

    public void j0() {
    }

    public void f0() {
    }

    public void Z() {
    }

    public Context o() {
        return getContext();
    }

    public Resources A() {
        return getResources();
    }

    public String F(int resId) {
        return getString(resId);
    }

}
