/*
 * Concrete custom-dial binding that only locates views. The eight id-to-slot entries let
 * mapBindings fill slots 1 to 8, and slot 0 holds the root ConstraintLayout. There are no
 * variables and no expressions, so the dirty-flag machinery still runs but executeBindings just
 * clears the flags.
 */
package com.fenlaria.sport.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.R;

public class IotFragmentUteCustomDialBindingImpl extends IotFragmentUteCustomDialBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to the bindings index the constructor casts from; for example, R.id.btn_sync
    // maps to slot 7, which becomes btnSync.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_watch_bg, 1);
    sViewsWithIds.put(R.id.iv_dial, 2);
    sViewsWithIds.put(R.id.guideline, 3);
    sViewsWithIds.put(R.id.ll_operating, 4);
    sViewsWithIds.put(R.id.csl_pick_bg, 5);
    sViewsWithIds.put(R.id.recycler_view, 6);
    sViewsWithIds.put(R.id.btn_sync, 7);
    sViewsWithIds.put(R.id.tv_msg, 8);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public IotFragmentUteCustomDialBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: the root plus the eight ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private IotFragmentUteCustomDialBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.fenlaria.sport.view.widget.DownloadProgressButton) bindings[7]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (androidx.constraintlayout.widget.Guideline) bindings[3]
      , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.LinearLayout) bindings[4]
      , (androidx.recyclerview.widget.RecyclerView) bindings[6]
      , (android.widget.TextView) bindings[8]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the lookup tag mapBindings used to find the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value keeps hasPendingBindings true until the next executeBindings.
        mDirtyFlags = 0x1L;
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
    // There are no variables, and variableSet stays true, so every id is reported as handled
    // without storing anything.
    boolean variableSet = true;
      return variableSet;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to apply; clearing the flags ends the pending state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * All bits are set at construction, so a binding is pending until the first executeBindings.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
