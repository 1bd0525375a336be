/*
 * Binds a DialVo to a dial tile. Its thumb string goes to MyBindingAdapter.loadImage for ivHead,
 * together with two drawables from R.drawable.iot_ic_dial_def. Its downloaded flag drives both the
 * border width of ivHead and the visibility of a second image. setDial and invalidateAll set bits
 * in mDirtyFlags under the object lock and ask for a rebind; executeBindings snapshots and clears
 * them before writing the views. The constructor clears binding tags and invalidates, so an
 * initial pass runs even before a dial is set.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;

public class IotLayoutDialCenterItemBindingImpl extends IotLayoutDialCenterItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id; all three views are located by their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Second image whose visibility follows the downloaded flag. It has no public field.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;

    public IotLayoutDialCenterItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Index 0 is the root, 1 is ivHead and 2 is the second image.
     */
    private IotLayoutDialCenterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        this.ivHead.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the null flag is set, and the 0x3 mask in executeBindings still matches it.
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
        // Returns false for ids other than BR.dial. A value that is not a DialVo throws
        // ClassCastException.
        boolean variableSet = true;
        if (BR.dial == variableId) {
            setDial((com.fenlaria.sport.persistence.bean.DialVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDial(@Nullable com.fenlaria.sport.persistence.bean.DialVo Dial) {
        // notifyPropertyChanged informs listeners, and requestRebind defers executeBindings
        // instead of running it at once.
        this.mDial = Dial;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dial);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the flags under the lock means a setDial during binding sets a
        // new bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dialThumb = null;
        com.fenlaria.sport.persistence.bean.DialVo dial = mDial;
        android.graphics.drawable.Drawable thumbGetIvHeadJavaLangIvHead = null;
        boolean dialDownloaded = false;
        android.graphics.drawable.Drawable ivHeadJavaLangGetDrawableIvHeadJavaLangIv = null;
        int ivHeadBorderWidth = 0;
        int mBoundView2AndroidVisibilityView = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null dial leaves downloaded false and thumb null. That gives border width 0,
                // the second image GONE and a null string for loadImage.
                if (dial != null) {
                    // read dial.downloaded
                    dialDownloaded = dial.isDownloaded();
                    // read dial.thumb
                    dialThumb = dial.getThumb();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(dialDownloaded) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read dial.downloaded ? View.VISIBLE : View.GONE
                mBoundView2AndroidVisibilityView = dialDownloaded ? View.VISIBLE : View.GONE;


                // read dial.downloaded ? 6 : 0
                ivHeadBorderWidth = dialDownloaded ? 6 : 0;
            // Both drawables come from the same resource through separate getDrawable calls on
            // each pass.
            if((dirtyFlags & 0x3L) != 0) {
                // read ivHead.getContext()
                thumbGetIvHeadJavaLangIvHead = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivHead.getContext(), R.drawable.iot_ic_dial_def);
                // read ivHead.getContext()
                ivHeadJavaLangGetDrawableIvHeadJavaLangIv = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivHead.getContext(), R.drawable.iot_ic_dial_def);
            }
        }


        // Example: downloaded true gives border width 6 and VISIBLE. False gives 0 and GONE, which
        // also removes the second image from the layout.
        if ((dirtyFlags & 0x3L) != 0) {

            com.fenlaria.sport.view.widget.MyBindingAdapter.border_width(this.ivHead, ivHeadBorderWidth);
            // loadImage receives the thumb string followed by the two drawables, in this order.
            com.fenlaria.sport.view.widget.MyBindingAdapter.loadImage(this.ivHead, dialThumb, thumbGetIvHeadJavaLangIvHead, (android.graphics.drawable.Drawable) ivHeadJavaLangGetDrawableIvHeadJavaLangIv);
            this.mboundView2.setVisibility(mBoundView2AndroidVisibilityView);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dial
        flag 1 (0x2L): null
    flag mapping end*/
}
