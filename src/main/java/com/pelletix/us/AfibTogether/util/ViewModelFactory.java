/*
 * Creates ViewModels by reflection on an activity's dependency component. create scans the
 * component's public methods for one whose return type equals the requested class and returns the
 * result of calling it. If no method matches, or every matching call fails, it throws a
 * RuntimeException naming both classes.
 */
package com.pelletix.us.AfibTogether.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelletix.us.AfibTogether.di.ActivityComponent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewModelFactory implements ViewModelProvider.Factory {

    private final ActivityComponent activityComponent;

    public ViewModelFactory(ActivityComponent viewModelProvider) {
        activityComponent = viewModelProvider;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Matching is on the exact return type, so methods returning a supertype or subtype are
        // skipped. The first match in getMethods order wins.
        for (Method method : activityComponent.getClass().getMethods()) {
            if (method.getReturnType().equals(modelClass)) {
                try {
                    // Called with no arguments. Access or invocation errors are printed and the
                    // loop moves on to the next method.
                    return (T) method.invoke(activityComponent);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }

        throw new RuntimeException(modelClass.getSimpleName() + " not found in " + activityComponent.getClass().getSimpleName());
    }
}
