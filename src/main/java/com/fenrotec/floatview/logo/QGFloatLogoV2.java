/*
 * Draws the floating logo as a draggable window whose top-left corner is params.x and params.y,
 * clamped to the screen. LogoTouchListener uses touchSlop to tell a tap from a drag. A tap goes to
 * the action listener's onClickValid. A drag moves the window and reports each move, and releasing
 * it docks the logo at the nearer side edge. touchValid and clickValid, set from outside, switch
 * dragging and tapping on or off. logoState follows whichever half of the screen the logo sits in
 * after each placement.
 */
package com.fenrotec.floatview.logo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenrotec.floatview.ScaleBitmapFactory;
import com.fenrotec.utils.QGSdkUtils;

//悬浮球：单独的窗口，可拖动，松手后停靠在较近的屏幕边缘
public class QGFloatLogoV2 {

    private final DisplayMetrics metrics;
    private final WindowManager wm;
    private final ImageView logoView;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final int touchSlop;
    /**
     * LOGO_RIGHT_OPEN until the first updateLogoLocation.
     */
    private QGLogoState logoState = QGLogoState.LOGO_RIGHT_OPEN;
    private boolean added;
    private boolean touchValid = true;
    private boolean clickValid = true;
    private LogoActionListener logoActionListener;
    private LogoAnimListener logoAnimListener;

    public QGFloatLogoV2(Context context, DisplayMetrics metrics, WindowManager wm) {
        this.metrics = metrics;
        this.wm = wm;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The window size comes from the scaled bitmap, so setScale has to run before this
        // constructor to affect it.
        Bitmap bitmap = ScaleBitmapFactory.decodeResource(context.getResources(),
                QGSdkUtils.getResId(context, "R.drawable.qg_cust_float"));
        logoView = new ImageView(context);
        logoView.setImageBitmap(bitmap);
        logoView.setOnTouchListener(new LogoTouchListener());
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // LEFT and TOP gravity make params.x and params.y plain offsets from the top-left corner,
        // which moveTo and dock rely on.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = bitmap.getWidth();
        params.height = bitmap.getHeight();
    }

    /**
     * 放置悬浮球（限制在屏幕内），停靠状态取决于它在屏幕的哪一半
     */
    public void updateLogoLocation(Point point) {
        moveTo(point.x, point.y);
        logoState = onLeftHalf() ? QGLogoState.LOGO_LEFT_OPEN : QGLogoState.LOGO_RIGHT_OPEN;
    }

    private boolean onLeftHalf() {
        // Compares the logo's centre with the screen's centre: on a 1080-wide screen, a 120-wide
        // logo at x 50 gives 110 < 540, so it is on the left.
        return params.x + params.width / 2 < metrics.widthPixels / 2;
    }

    private void moveTo(int x, int y) {
        // Clamps so the whole window stays on screen: x 1080 on a 1080-wide screen with a 120-wide
        // logo becomes 960, and negative values become 0.
        params.x = Math.max(0, Math.min(x, metrics.widthPixels - params.width));
        params.y = Math.max(0, Math.min(y, metrics.heightPixels - params.height));
        if (added) {
            wm.updateViewLayout(logoView, params);
        }
    }

    //松手后停靠到较近的边缘
    private void dock() {
        // The start and end callbacks fire back to back, because the move happens at once.
        logoAnimListener.onAnimateStart();
        // Sends x to 0 or to the full width and lets moveTo's clamp pull the right case back to
        // width minus logo width; y is kept.
        updateLogoLocation(new Point(onLeftHalf() ? 0 : metrics.widthPixels, params.y));
        logoAnimListener.onAnimateEnd();
    }

    public void addFloatView() {
        if (!added) {
            wm.addView(logoView, params);
            added = true;
        }
    }

    public void removeFloatView() {
        if (added) {
            wm.removeView(logoView);
            added = false;
        }
    }

    public void show(ShowCallback callback) {
        logoView.setVisibility(View.VISIBLE);
        // The callback runs at once, right after the logo is made visible.
        callback.complete();
    }

    public void hide() {
        logoView.setVisibility(View.GONE);
    }

    public QGLogoState getLogoState() {
        return logoState;
    }

    public void setTouchValid(boolean touchValid) {
        this.touchValid = touchValid;
    }

    public void setClickValid(boolean clickValid) {
        this.clickValid = clickValid;
    }

    public void setLogoActionListener(LogoActionListener logoActionListener) {
        this.logoActionListener = logoActionListener;
    }

    public void setLogoAnimListener(LogoAnimListener logoAnimListener) {
        this.logoAnimListener = logoAnimListener;
    }

    //按下后移动超过touchSlop即为拖动，否则松手时为点击
    private class LogoTouchListener implements View.OnTouchListener {
        private float downX;
        private float downY;
        /**
         * The params position at ACTION_DOWN. Each move is applied to it rather than to the last
         * position, so truncation does not pile up.
         */
        private int startX;
        private int startY;
        /**
         * Once the finger has gone past touchSlop, this stays true for the rest of the gesture.
         */
        private boolean moved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    moved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // Measured from the down point, not from the last event: with a slop of 8, a
                    // 5-pixel wobble stays a tap, while 250 pixels makes it a drag.
                    moved = moved || Math.hypot(dx, dy) > touchSlop;
                    if (moved && touchValid) {
                        // Offsets are truncated to int and then clamped by moveTo: starting from x
                        // 960, a drag of -250 puts the logo at 710.
                        moveTo(startX + (int) dx, startY + (int) dy);
                        logoActionListener.onTouchValid(event);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A drag that touchValid blocked still counts as moved, so its release neither
                    // taps nor docks.
                    if (!moved) {
                        if (clickValid) {
                            logoActionListener.onClickValid(v);
                        }
                    } else if (touchValid) {
                        dock();
                    }
                    break;
            }
            // Consuming every event keeps the later MOVE and UP events of the gesture coming to
            // this listener.
            return true;
        }
    }

    public interface ShowCallback {
        void complete();
    }

    public interface LogoActionListener {
        void onClickValid(View v);

        void onTouchValid(MotionEvent e);
    }

    public interface LogoAnimListener {
        void onAnimateStart();

        void onAnimateEnd();
    }
}
