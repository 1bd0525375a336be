/*
 * Extends the swipe-to-refresh layout so that a mostly horizontal drag is left to the child
 * instead of starting a refresh, and strips the shadow and elevation from the refresh indicator
 * when it is added. onInterceptTouchEvent records the down point, then on each move compares
 * horizontal and vertical travel against the touch slop. Once horizontal travel wins, a flag makes
 * every later move of that gesture return false until up or cancel clears it.
 */
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.ViewCompat;

import java.lang.reflect.Field;

public class LLLRefreshLayout extends SwipeRefreshLayout {
  private float startX;

  private float startY;

  private int mTouchSlop;

  private boolean mIsVpDragger;

  /**
   * mTouchSlop stays 0 with this constructor, so any horizontal travel larger than the vertical
   * travel releases the gesture to the child.
   */
  public LLLRefreshLayout(Context context) {
    super(context);
  }

  public LLLRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  @Override
  public void addView(View child) {
    if (child instanceof CircleImageView) {
      try {
        // Reflection sets the private shadow radius to zero; if the field is absent or
        // inaccessible, the error is printed and the view is still added.
        Field shadowRadiusField = CircleImageView.class.getDeclaredField("mShadowRadius");
        shadowRadiusField.setAccessible(true);
        shadowRadiusField.setInt(child, 0);
      } catch (NoSuchFieldException | IllegalAccessException e) {
        e.printStackTrace();
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        ViewCompat.setElevation(child, 0.0F);
      }
    }
    super.addView(child);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    int action = ev.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        startY = ev.getY();
        startX = ev.getX();
        mIsVpDragger = false;
        break;
      case MotionEvent.ACTION_CANCEL:
        mIsVpDragger = false;
        break;
      case MotionEvent.ACTION_UP:
        mIsVpDragger = false;
        break;
      case MotionEvent.ACTION_MOVE:
        if (mIsVpDragger) {
          return false;
        }
        float endY = ev.getY();
        float distanceX = Math.abs(ev.getX() - startX);
        float distanceY = Math.abs(endY - startY);
        // 横向滑动超过阈值时交给子 View 处理
        if (distanceX > mTouchSlop && distanceX > distanceY) {
          mIsVpDragger = true;
          return false;
        }
        break;
      default:
        break;
    }
    return super.onInterceptTouchEvent(ev);
  }
}
