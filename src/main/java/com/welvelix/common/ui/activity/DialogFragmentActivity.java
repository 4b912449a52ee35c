package com.welvelix.common.ui.activity;

import android.os.Bundle;

import com.welvelix.common.activity.ThinkActivity;

import app.applock.listener.ActivityActionClickListener;

/**
 * An activity that only hosts a dialog fragment. It shows the dialog when first created (a recreated
 * activity gets the restored fragment back); the dialog finishes the activity when dismissed.
 */
public abstract class DialogFragmentActivity extends ThinkActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tap on the host itself, where no dialog shows, closes it.
        getWindow().getDecorView().setOnClickListener(new ActivityActionClickListener(this, 3));
        if (savedInstanceState == null) {
            showDialogFragment();
        }
    }

    public abstract void showDialogFragment();
}
