/*
 * Static helpers that set an ImageView's picture from a bitmap or a resource id, or load a URL
 * through Glide bound to the view's context, showing the placeholder while loading and the error
 * drawable on failure.
 */
package com.fenlaria.sport.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ViewAttrAdapter {

    public static void setSrc(ImageView imageView, Bitmap bitmap){
        imageView.setImageBitmap(bitmap);
    }

    public static void setSrc(ImageView imageView, int imgRes){
        imageView.setImageResource(imgRes);
    }

    public static void loadImage(ImageView iv, String url, Drawable holderDrawable, Drawable errorDrawable){
        Glide.with(iv.getContext()).load(url).placeholder(holderDrawable).error(errorDrawable).into(iv);
    }
}
