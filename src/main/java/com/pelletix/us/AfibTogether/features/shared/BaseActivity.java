/*
 * Base for the app's activities that ties view models to the app-wide injection component and adds
 * window helpers. onCreate builds a ViewModelFactory from the component held by App. getViewModel
 * then hands out view models scoped to this activity through that factory.
 */
package com.pelletix.us.AfibTogether.features.shared;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelletix.us.AfibTogether.App;
import com.pelletix.us.AfibTogether.di.ActivityComponent;
import com.pelletix.us.AfibTogether.util.ViewModelFactory;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null until onCreate runs, so getViewModel depends on onCreate having run.
     */
    public ViewModelProvider.Factory mViewModelFactory;

    public ActivityComponent getComponent() {
        // Casts the Application, so the app must run with App as its application class.
        return ((App) getApplication()).getComponent();
    }

    protected <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this, mViewModelFactory).get(modelClass);
    }

    protected void hideKeyboard() {
        if (getWindow() != null && getWindow().getDecorView() != null) {
            IBinder rootWindow = getWindow().getDecorView().getWindowToken();
            // The token is null while the decor view is not attached to a window, and then nothing
            // is hidden.
            if (rootWindow != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(rootWindow, 0);
                }
            }
        }
    }

    protected boolean isForwardingResult() {
        // Tests the single flag bit; any other flags on the intent do not affect the result.
        return (getIntent().getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned ahead of super.onCreate, so the factory is ready for anything that call starts
        // and for subclass code after it.
        mViewModelFactory = new ViewModelFactory(getComponent());
        super.onCreate(savedInstanceState);
    }
}
