/*
 * Holds typed, non-null references to the views of the fragment_test layout: a URL field, a go
 * button, a flow layout of buttons, and a result text inside a scroll view. Instances are made
 * either by inflating that layout (the inflate overloads) or by attaching to a view already
 * inflated from it (the bind overloads).
 */
package com.fenlaria.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.R;
import com.pelririx.base.widget.flow.FlowLayout;

public abstract class FragmentTestBinding extends ViewDataBinding {
  @NonNull
  public final Button btnHttpGo;

  @NonNull
  public final EditText etHttpUrl;

  @NonNull
  public final FlowLayout llBtns;

  @NonNull
  public final TextView result;

  @NonNull
  public final ScrollView scrollviewContent;

  /**
   * The root view and local field count go to ViewDataBinding; each view is stored once in a final
   * field and never reassigned.
   */
  protected FragmentTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnHttpGo, EditText etHttpUrl, FlowLayout llBtns, TextView result,
      ScrollView scrollviewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHttpGo = btnHttpGo;
    this.etHttpUrl = etHttpUrl;
    this.llBtns = llBtns;
    this.result = result;
    this.scrollviewContent = scrollviewContent;
  }

  /**
   * Uses DataBindingUtil's default binding component, so callers need not pass one.
   */
  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_test under root; when attachToRoot is false, root only supplies layout
    // parameters and the caller adds the view itself.
    return ViewDataBinding.<FragmentTestBinding>inflateInternal(inflater, R.layout.fragment_test, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned binding's root is detached
   * until the caller adds it.
   */
  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTestBinding>inflateInternal(inflater, R.layout.fragment_test, null, false, component);
  }

  /**
   * For a view already inflated from fragment_test; it wires the fields without inflating again.
   */
  public static FragmentTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTestBinding)bind(component, view, R.layout.fragment_test);
  }
}
