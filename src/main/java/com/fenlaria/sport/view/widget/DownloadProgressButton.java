package com.fenlaria.sport.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Button of the dial download and sync screens. Its state tells what a tap does; while
 * downloading or syncing it fills from the left in proportion to progress / max progress. The
 * text is set by the caller for each state.
 */
public class DownloadProgressButton extends AppCompatTextView {

    /** Not downloaded: a tap downloads. */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;
    /** Downloaded: a tap syncs to the watch. */
    public static final int STATE_DOWNLOADED = 2;
    public static final int STATE_SYNCING = 3;
    /** Download failed: a tap downloads again. */
    public static final int STATE_FAILED = 4;
    /** In use, or interrupted: a tap does nothing. */
    public static final int STATE_FINISHED = 5;

    private final int mainColor = Color.parseColor("#FF00BF6F");
    private final int trackColor = Color.parseColor("#FFCCF2E2");
    private final int finishedColor = Color.parseColor("#FFCCCCCC");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int state = STATE_NORMAL;
    private int maxProgress = 100;
    private float progress;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setClickable(true);
    }

    public int getState() {
        return state;
    }

    /**
     * Entering downloading or syncing restarts the fill from 0.
     */
    public void setState(int state) {
        boolean restart = state != this.state && (state == STATE_DOWNLOADING || state == STATE_SYNCING);
        this.state = state;
        if (restart) {
            progress = 0;
        }
        // Over the light track of a running progress the text is dark, elsewhere white.
        setTextColor(isInProgress() ? Color.parseColor("#FF333333") : Color.WHITE);
        invalidate();
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    private boolean isInProgress() {
        return state == STATE_DOWNLOADING || state == STATE_SYNCING;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        if (isInProgress()) {
            paint.setColor(trackColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
            float fraction = maxProgress > 0 ? Math.max(0f, Math.min(1f, progress / maxProgress)) : 0f;
            int save = canvas.save();
            canvas.clipRect(0, 0, getWidth() * fraction, getHeight());
            paint.setColor(mainColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
            canvas.restoreToCount(save);
        } else {
            paint.setColor(state == STATE_FINISHED ? finishedColor : mainColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        super.onDraw(canvas);
    }
}
