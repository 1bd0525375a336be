/*
 * Concrete sleep-settings binding that shows or hides the start row, the end row and the divider,
 * and sets the switch row's checked state, from SleepSettings.isOn(). Setters only record a dirty
 * bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the instance lock and applies the view changes, so updates are batched rather than immediate.
 * Bit 0x1 marks a new settings object and 0x4 a full refresh; the fragment variable is stored but
 * sets no bit.
 */
package com.fenlaria.sport.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.BR;

public class IotFragmentSleepSettingsBindingImpl extends IotFragmentSleepSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.LinearLayout mRootLayout;
  @NonNull
  private final android.view.View mDividerView;

  public IotFragmentSleepSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots, matching the casts below: index 0 is the root layout, 1 the switch row, 2 the
    // divider, 3 the start row and 4 the end row.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private IotFragmentSleepSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[4]
      , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[3]
      , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[1]
      );
    this.mRootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the tag each view carried for lookup by mapBindings.
    this.mRootLayout.setTag(null);
    this.mDividerView = (android.view.View) bindings[2];
    this.mDividerView.setTag(null);
    this.settingsSleepEnd.setTag(null);
    this.settingsSleepStart.setTag(null);
    this.settingsSleepSwitch.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags rather than ORing them; 0x4 falls inside the 0x5 mask tested by
        // executeBindings, so a full refresh reapplies every view.
        mDirtyFlags = 0x4L;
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
    if (BR.settings == variableId) {
      setSettings((com.fenlaria.watch.adapter.bean.settings.SleepSettings) variable);
    }
    else if (BR.fragment == variableId) {
      setFragment((com.fenlaria.sport.view.fragment.SleepSettingsFragment) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setSettings(@Nullable com.fenlaria.watch.adapter.bean.settings.SleepSettings Settings) {
    // Views do not change here; requestRebind defers the work to executeBindings.
    this.mSettings = Settings;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.settings);
    super.requestRebind();
  }
  @Override
  public void setFragment(@Nullable com.fenlaria.sport.view.fragment.SleepSettingsFragment Fragment) {
    // Stores only: it sets no dirty bit and requests no rebind, and executeBindings never reads
    // mFragment.
    this.mFragment = Fragment;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copy-and-clear under the lock, so a setter running during binding sets bits for the next
    // pass instead of having them wiped afterwards.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean settingsSettingsOn = false;
    com.fenlaria.watch.adapter.bean.settings.SleepSettings settings = mSettings;
    int androidxDatabindingViewDataBindingSafeUnboxSettings = 0;

    if ((dirtyFlags & 0x5L) != 0) {



        // A null settings object leaves on false, which hides the three views and unchecks the
        // switch.
        if (settings != null) {
            // read Settings.on
            settingsSettingsOn = settings.isOn();
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(settingsSettingsOn) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(Settings.on)
        androidxDatabindingViewDataBindingSafeUnboxSettings = (androidx.databinding.ViewDataBinding.safeUnbox(settingsSettingsOn))? android.view.View.VISIBLE : android.view.View.GONE;
    }
    if ((dirtyFlags & 0x5L) != 0) {

        this.mDividerView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSettings);
        this.settingsSleepEnd.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSettings);
        this.settingsSleepStart.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSettings);
        com.fenlaria.sport.view.widget.SettingsItemComposeView.setChecked(this.settingsSleepSwitch, settingsSettingsOn);
    }
  }
  /**
   * Starts with all bits set, so hasPendingBindings reports true before the first executeBindings.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
