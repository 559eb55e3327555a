// Adapter: androidx.fragment.app.DialogFragment under its R8 name x.m.b.c; bridges the short lifecycle hooks and calls.
package x.m.b;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

public class c extends DialogFragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Q(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        T(savedInstanceState);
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        N(savedInstanceState);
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
    public void onStop() {
        super.onStop();
        m0();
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

    public void T(Bundle savedInstanceState) {
    }

    public View W(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void n0(View view, Bundle savedInstanceState) {
    }

    public void N(Bundle savedInstanceState) {
    }

    public void j0() {
    }

    public void f0() {
    }

    public void m0() {
    }

    public void Y() {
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

    public void M0(int style, int theme) {
        setStyle(style, theme);
    }

    public void N0(r manager, String tag) {
        show(manager.manager, tag);
    }
}
