package com.ralnolio.common.arch;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * The host activity is kept from onAttach; bindView and then bindListener run in
 * onViewCreated, so subclasses call super.onViewCreated first.
 */
public abstract class ArchFragment extends Fragment {
    protected AppCompatActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindView();
        bindListener();
    }

    public void bindView() {
    }

    public void bindListener() {
    }
}
