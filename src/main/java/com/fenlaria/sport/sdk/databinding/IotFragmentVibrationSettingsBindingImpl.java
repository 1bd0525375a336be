/*
 * Concrete vibration-settings binding that passes the stored click listener to the sicvVib row
 * through SettingsItemComposeView.bindOnClick. setOnClick records bit 0x1 and invalidateAll sets
 * 0x2. executeBindings takes and clears the flags under the instance lock and rebinds the listener
 * when either bit is present.
 */
package com.fenlaria.sport.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.BR;

public class IotFragmentVibrationSettingsBindingImpl extends IotFragmentVibrationSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public IotFragmentVibrationSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: index 0 is the root LinearLayout and index 1 is the settings row.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private IotFragmentVibrationSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.sicvVib.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 lies inside the 0x3 mask, so a full refresh reapplies the listener even if
        // setOnClick was never called.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Unknown ids return false, so a caller can tell the variable does not belong to this layout.
    if (BR.onClick == variableId) {
      setOnClick((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
    // The row is not touched here; the listener reaches it at the next executeBindings.
    this.mOnClick = OnClick;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.onClick);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read after the flags are taken, so the newest listener is used; a null listener is passed on
    // to bindOnClick as it is.
    android.view.View.OnClickListener onClick = mOnClick;
    if ((dirtyFlags & 0x3L) != 0) {

        com.fenlaria.sport.view.widget.SettingsItemComposeView.bindOnClick(this.sicvVib, onClick);
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
