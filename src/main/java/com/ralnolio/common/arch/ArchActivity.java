package com.ralnolio.common.arch;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Subclasses set their content in onCreate after super.onCreate; bindView and then
 * bindListener run once the creation is complete.
 */
public abstract class ArchActivity extends AppCompatActivity {
    protected AppCompatActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        bindView();
        bindListener();
    }

    public void bindView() {
    }

    public void bindListener() {
    }
}
