/*
 * Shows a row of image items in its own window beside the floating logo, pinned to the screen edge
 * on the logo's side. updateContentLocation picks the side and the first state, addFloatView
 * attaches the window, and changeState or hideContent then move through QGContentState. Visibility
 * always follows the state through show. Each state change is passed to the state listener, and
 * each item tap goes to the action listener before the item's own handler. Both listeners are
 * called without checks, so they are expected to be set before items are tapped or states change.
 */
package com.fenrotec.floatview.content;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenrotec.floatview.ScaleBitmapFactory;

//悬浮按钮内容：单独的窗口，一行列表项，显示在悬浮球所在的一侧
public class QGFloatContent {

    private final DisplayMetrics metrics;
    private final WindowManager wm;
    private final LinearLayout contentView;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    /**
     * Null until the first updateContentLocation. Later placements keep it, so after that only
     * changeState and hideContent alter it.
     */
    private QGContentState contentState;
    /**
     * Tracks whether the window is attached, so repeated add and remove calls do nothing and
     * layout updates are skipped while detached.
     */
    private boolean added;
    /**
     * Fade length in milliseconds, read each time hideContent starts.
     */
    private int animDuration = 300;
    private OnContentActionListener contentActionListener;
    private OnContentAnimListener contentAnimListener;
    private OnStateChangeListener stateChangeListener;

    public QGFloatContent(Context context, DisplayMetrics metrics, WindowManager wm) {
        this.metrics = metrics;
        this.wm = wm;
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.HORIZONTAL);
        // Starts gone; show sets visibility once a state exists.
        contentView.setVisibility(View.GONE);
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input stays with the app's window; not touch modal, so touches
        // outside the row reach the windows behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void addContent(int imageId, final View.OnClickListener l) {
        ImageView item = new ImageView(contentView.getContext());
        // Scaled by the same shared factor as the logo's bitmap.
        item.setImageBitmap(ScaleBitmapFactory.decodeResource(contentView.getResources(), imageId));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the tap to the action listener before running the item's own handler.
                contentActionListener.onClickValid(true);
                l.onClick(v);
            }
        });
        // Items line up left to right in the order they are added.
        contentView.addView(item);
    }

    /**
     * 内容贴在point所在一侧的屏幕边缘；首次放置时为该侧的隐藏状态
     */
    public void updateContentLocation(Point point) {
        // Right side when point.x is past the middle: on a 1080-wide screen, x 1000 is right and x
        // 540 is left.
        boolean right = point.x > metrics.widthPixels / 2;
        params.gravity = Gravity.TOP | (right ? Gravity.RIGHT : Gravity.LEFT);
        // With RIGHT gravity, x counts from the right edge, so x 1000 on a 1080-wide screen gives
        // 80.
        params.x = right ? metrics.widthPixels - point.x : point.x;
        params.y = point.y;
        if (contentState == null) {
            contentState = right ? QGContentState.RIGHT_HIDE : QGContentState.LEFT_HIDE;
        }
        if (added) {
            wm.updateViewLayout(contentView, params);
        }
    }

    public void addFloatView() {
        if (!added) {
            wm.addView(contentView, params);
            added = true;
        }
    }

    public void removeFloatView() {
        if (added) {
            wm.removeView(contentView);
            added = false;
        }
    }

    /**
     * 列表项在隐藏状态下不可见，其余状态可见
     */
    public void show() {
        // The animating states count as not hidden, so the row stays visible while it fades out.
        boolean hidden = contentState == QGContentState.LEFT_HIDE || contentState == QGContentState.RIGHT_HIDE;
        contentView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public void hide() {
        contentView.setVisibility(View.GONE);
    }

    public QGContentState getContentState() {
        return contentState;
    }

    public void changeState(QGContentState state) {
        contentState = state;
        show();
        // Every change, including the two made by hideContent, reaches the state listener.
        stateChangeListener.onStateChange(state);
    }

    /**
     * 淡出后从LEFT_SHOW / RIGHT_SHOW变为同侧的隐藏状态
     */
    public void hideContent() {
        // Only LEFT_SHOW counts as left; every other starting state hides on the right.
        final boolean left = contentState == QGContentState.LEFT_SHOW;
        ValueAnimator anim = ValueAnimator.ofFloat(1f, 0f).setDuration(animDuration);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                contentView.setAlpha((float) animation.getAnimatedValue());
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // With no start delay this fires inside start, so the animating state is already
                // set when hideContent returns.
                changeState(left ? QGContentState.ANIM_LEFT_HIDDEN : QGContentState.ANIM_RIGHT_HIDDEN);
                contentAnimListener.onAnimateStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restores full opacity before the hidden state makes show set the row gone, so
                // the next shown state is not left transparent.
                contentView.setAlpha(1f);
                changeState(left ? QGContentState.LEFT_HIDE : QGContentState.RIGHT_HIDE);
                contentAnimListener.onAnimateEnd();
            }
        });
        anim.start();
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    public void setContentActionListener(OnContentActionListener contentActionListener) {
        this.contentActionListener = contentActionListener;
    }

    public void setContentAnimListener(OnContentAnimListener contentAnimListener) {
        this.contentAnimListener = contentAnimListener;
    }

    public void setContentStateChangeListener(OnStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    public interface OnContentActionListener {
        void onTouchValid(boolean isValid);

        void onClickValid(boolean isValid);
    }

    public interface OnContentAnimListener {
        void onAnimateStart();

        void onAnimateEnd();
    }

    public interface OnStateChangeListener {
        void onStateChange(QGContentState state);
    }
}
