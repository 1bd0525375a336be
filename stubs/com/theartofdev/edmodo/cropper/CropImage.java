/*
 * Stand-in for Android-Image-Cropper 2.8's CropImage (com.theartofdev.edmodo.cropper), which no
 * registry serves: activity(Uri) builds the options of a crop, start() opens CropImageActivity for
 * a result with CROP_IMAGE_ACTIVITY_REQUEST_CODE, and getActivityResult reads the Uri of the
 * cropped image (a file in the app's cache) from the returned Intent.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    static final String EXTRA_SHAPE = "CROP_IMAGE_EXTRA_SHAPE";
    static final String EXTRA_GUIDELINES = "CROP_IMAGE_EXTRA_GUIDELINES";
    static final String EXTRA_FIX_ASPECT_RATIO = "CROP_IMAGE_EXTRA_FIX_ASPECT_RATIO";
    static final String EXTRA_REQUESTED_SIZE = "CROP_IMAGE_EXTRA_REQUESTED_SIZE";
    static final String EXTRA_MIN_RESULT_SIZE = "CROP_IMAGE_EXTRA_MIN_RESULT_SIZE";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * The result of CropImageActivity, or null when there is no Intent.
     */
    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult((Uri) data.getParcelableExtra(EXTRA_RESULT));
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
        private CropImageView.Guidelines guidelines = CropImageView.Guidelines.OFF;
        private boolean fixAspectRatio;
        private final int[] requestedSize = new int[2];
        private final int[] minCropResultSize = new int[2];

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            this.cropShape = cropShape;
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        /** The cropped image is scaled down to fit inside this size. */
        public ActivityBuilder setRequestedSize(int reqWidth, int reqHeight) {
            requestedSize[0] = reqWidth;
            requestedSize[1] = reqHeight;
            return this;
        }

        /** The crop window keeps at least this many image pixels. */
        public ActivityBuilder setMinCropResultSize(int minWidth, int minHeight) {
            minCropResultSize[0] = minWidth;
            minCropResultSize[1] = minHeight;
            return this;
        }

        /** With a requested size the window keeps its aspect ratio, otherwise a square. */
        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public Intent getIntent(Context context) {
            return new Intent(context, CropImageActivity.class)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_SHAPE, cropShape.name())
                    .putExtra(EXTRA_GUIDELINES, guidelines.name())
                    .putExtra(EXTRA_FIX_ASPECT_RATIO, fixAspectRatio)
                    .putExtra(EXTRA_REQUESTED_SIZE, requestedSize)
                    .putExtra(EXTRA_MIN_RESULT_SIZE, minCropResultSize);
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }

        @Override
        public String toString() {
            return "ActivityResult{uri=" + uri + '}';
        }
    }
}
