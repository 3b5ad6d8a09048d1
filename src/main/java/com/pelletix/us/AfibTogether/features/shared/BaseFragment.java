/*
 * Base for the app's fragments that builds view models through the app-wide injection component
 * and offers a keyboard helper and a back-press hook. onCreate creates the ViewModelFactory from
 * the component held by App. getViewModel then returns view models scoped to this fragment rather
 * than to its activity.
 */
package com.pelletix.us.AfibTogether.features.shared;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelletix.us.AfibTogether.App;
import com.pelletix.us.AfibTogether.di.ActivityComponent;
import com.pelletix.us.AfibTogether.util.ViewModelFactory;

public class BaseFragment extends Fragment {

    /**
     * Null until onCreate, so getViewModel depends on onCreate having run.
     */
    public ViewModelProvider.Factory mViewModelFactory;

    public ActivityComponent getComponent() {
        // getActivity() returns null while the fragment is detached, so this call needs an
        // attached fragment, as it is during onCreate.
        return ((App) getActivity().getApplication()).getComponent();
    }

    protected <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this, mViewModelFactory).get(modelClass);
    }

    protected void hideKeyboard() {
        // Does nothing while the fragment has no activity.
        if (getActivity() != null && getActivity().getWindow().getDecorView() != null) {
            IBinder rootWindow = getActivity().getWindow().getDecorView().getWindowToken();
            if (rootWindow != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(rootWindow, 0);
                }
            }
        }
    }

    /**
     * Default answer for fragments that do not override it.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the factory is already available to anything that
        // call triggers.
        mViewModelFactory = new ViewModelFactory(getComponent());
        super.onCreate(savedInstanceState);
    }
}
