/*
 * Keeps data-binding listeners in a PropertyChangeRegistry; notifyPropertyChanged passes this
 * object and the field id to each one. getString resolves through the Application given to the
 * constructor, so no activity or view is needed.
 */
package com.fenlaria.sport.viewmodel.base;

import android.app.Application;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

/**
 * An AndroidViewModel that data binding can observe (see ObservableViewModel), with strings that
 * field initialisers can read right after construction.
 */
public class ObservableAndroidViewModel extends BaseAndroidViewModel implements Observable {

    private final PropertyChangeRegistry callbacks = new PropertyChangeRegistry();

    public ObservableAndroidViewModel(Application application) {
        super(application);
    }

    @Override
    public String getString(int id) {
        // Works as soon as the constructor has run, since the Application is set there.
        return getApplication().getString(id);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        // fieldId is a generated BR id; listeners bound to that @Bindable property are told to
        // rebind, and the third argument carries no extra data.
        callbacks.notifyCallbacks(this, fieldId, null);
    }
}
