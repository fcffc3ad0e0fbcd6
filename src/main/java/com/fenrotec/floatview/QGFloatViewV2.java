/*
 * Builds a floating button from two windows, a logo and a content panel, and keeps them in step.
 * Setup reads the logo drawable's size to set a global scale, reads the display metrics, and
 * creates both parts with the same metrics and window manager. It then places both at one start
 * point, adds their windows and wires the listeners. A logo click goes to animContentView, which
 * either hides the shown content or opens the screen from QGSdkUtils.showCust. Each content state
 * change then switches whether the logo may be dragged or clicked.
 */
package com.fenrotec.floatview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.fenrotec.entity.QGUserInfo;
import com.fenrotec.floatview.content.QGContentState;
import com.fenrotec.floatview.content.QGFloatContent;
import com.fenrotec.floatview.logo.QGFloatLogoV2;
import com.fenrotec.floatview.logo.QGLogoState;
import com.fenrotec.manager.DataManager;
import com.fenrotec.utils.QGSdkUtils;

//悬浮球父控制器，由独立的悬浮球View和内容View组成，本类主要做全局控制
public final class QGFloatViewV2 {

    private static final String TAG = "QGFloatView";

    private Context context;
    private WindowManager wm;
    private DisplayMetrics metrics;

    private QGFloatLogoV2 floatLogo;
    private QGFloatContent floatContent;
    /**
     * Not read anywhere in this class.
     */
    private int hideDelay = 1500;

    private float floatViewHeightDP = 40f; //悬浮球的高度（dp为单位，会自动转换为当前手机像素值）
    public QGFloatViewV2(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        // The bitmap is decoded only to read its size and is recycled straight after, so it must
        // not be used past the recycle call.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                QGSdkUtils.getResId(context, "R.drawable.qg_cust_float"));
        int w = bitmap.getWidth(); // 原始图片的宽度
        int h = bitmap.getHeight(); // 原始图片的高度
        int r = Math.max(w, h);
        bitmap.recycle();
        //以宽高中较大者为基准
        ScaleBitmapFactory.setScale(context.getResources().getDisplayMetrics().density * floatViewHeightDP / r);
        metrics = new DisplayMetrics();
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The metrics must be filled before both parts are built and before getFloatViewLocation
        // runs, since both read widthPixels from them.
        wm.getDefaultDisplay().getMetrics(metrics);

        floatLogo = new QGFloatLogoV2(context, metrics, wm);
        floatContent = new QGFloatContent(context, metrics, wm);

        // Both parts get the same start point; each call builds a new Point, so neither part holds
        // the other's object.
        floatLogo.updateLogoLocation(getFloatViewLocation());
        floatContent.updateContentLocation(getFloatViewLocation());
        // The windows are added before listeners are set, so state callbacks can only act on
        // windows that already exist.
        addFloatView();
        initCallback();
    }

    /**
     * 添加监听事件
     */
    private void initCallback() {
        //1.监听悬浮球的移动状态和点击状态
        floatLogo.setLogoActionListener(new LogoActionListener());
        //2.监听悬浮球的缩放状态
        floatLogo.setLogoAnimListener(new LogoAnimListener());
        //与悬浮按钮内容有关的事件监听
        floatContent.setContentActionListener(new ContentActionListener());
        //与悬浮按钮内容有关的动画监听
        floatContent.setContentAnimListener(new ContentAnimListener());
        //悬浮按钮内容显隐变化后，对悬浮球事件的处理，避免悬浮球与内容冲突
        floatContent.setContentStateChangeListener(new ContentStateChangeListener());
    }


    /**
     * 显示浮动菜单。
     *
     * @param startAnim 未使用
     */
    public void showFloatView(boolean startAnim) {
        // Windows are added again before showing, so showing works even after hideFloatView has
        // removed them.
        addFloatView();
        floatContent.show();
        floatLogo.show(new QGFloatLogoV2.ShowCallback() {

            @Override
            public void complete() {
            }
        });

    }

    /**
     * 隐藏浮动菜单。
     */
    public void hideFloatView() {
        // The windows are removed first, then each part is told to hide.
        removeFloatView();
        floatLogo.hide();
        floatContent.hide();
    }

    /**
     * 添加浮动菜单。
     */
    public void addFloatView() {
        // The content window is added before the logo.
        floatContent.addFloatView();
        floatLogo.addFloatView();
    }

    /**
     * 移除浮动菜单。
     */
    public void removeFloatView() {
        floatContent.removeFloatView();
        floatLogo.removeFloatView();
    }

    /**
     * 添加浮动菜单列表项。
     *
     * @param imageId 图像id
     * @param l       事件侦听器
     */
    public QGFloatViewV2 addContent(int imageId, View.OnClickListener l) {
        floatContent.addContent(imageId, l);
        return this;
    }

    public void setAnimDuration(int duration) {
        if (floatContent != null) {
            floatContent.setAnimDuration(duration);
        }
    }

    /**
     * 获得浮动按钮位置
     *
     * @return 坐标
     */
    private Point getFloatViewLocation() {
        // x is the full screen width in pixels and y is a fixed 80.
        return new Point(metrics.widthPixels, 80);
    }

    /**
     * 点击悬浮球时，内容区域显示则关闭，隐藏则打开客服界面
     */
    public void animContentView() {
        Log.d(TAG, "animContentView  floatLogo = " + floatLogo.getLogoState() + ",  floatContent = " + floatContent.getContentState());
        // Only the four settled states act here; during an animation state neither branch runs, so
        // a click does nothing.
        if (floatContent.getContentState() == QGContentState.LEFT_SHOW || floatContent.getContentState() == QGContentState.RIGHT_SHOW) {///关闭
            floatContent.hideContent();
        } else if (floatContent.getContentState() == QGContentState.LEFT_HIDE || floatContent.getContentState() == QGContentState.RIGHT_HIDE) {///打开
            // Before opening, the content is given the hidden state on the same side the logo is
            // open on; if the logo is open on neither side, the content keeps its current state.
            if (floatLogo.getLogoState() == QGLogoState.LOGO_LEFT_OPEN) {
                floatContent.changeState(QGContentState.LEFT_HIDE);
            }
            if (floatLogo.getLogoState() == QGLogoState.LOGO_RIGHT_OPEN) {
                floatContent.changeState(QGContentState.RIGHT_HIDE);
            }
            QGUserInfo userInfo = (QGUserInfo) DataManager.getInstance().getData("userInfo");
            // The context must be an Activity here; any other Context makes this cast throw
            // ClassCastException.
            QGSdkUtils.showCust((Activity) context, userInfo, true);
        }
    }

    @Deprecated
    public void recycle() {
    }

    /**
     * Only clicks have an effect; touch events reported by the logo are ignored.
     */
    private class LogoActionListener implements QGFloatLogoV2.LogoActionListener {

        @Override
        public void onClickValid(View v) {
            animContentView();
        }

        @Override
        public void onTouchValid(MotionEvent e) {
        }
    }

    private class LogoAnimListener implements QGFloatLogoV2.LogoAnimListener {

        @Override
        public void onAnimateStart() {
        }

        @Override
        public void onAnimateEnd() {
        }
    }

    private class ContentActionListener implements QGFloatContent.OnContentActionListener {

        @Override
        public void onTouchValid(boolean isValid) {
        }

        @Override
        public void onClickValid(boolean isValid) {
        }

    }

    private class ContentAnimListener implements QGFloatContent.OnContentAnimListener {

        @Override
        public void onAnimateStart() {
        }

        @Override
        public void onAnimateEnd() {
        }
    }

    //悬浮按钮内容显隐变化后，对悬浮球事件的处理，避免悬浮球与内容冲突
    private class ContentStateChangeListener implements QGFloatContent.OnStateChangeListener {
        @Override
        public void onStateChange(QGContentState state) {
            // While content animates, both touch and click are blocked; when it is shown, only
            // clicks work; when it is hidden, both work again. Other states leave the logo flags
            // as they were.
            if (state == QGContentState.ANIM_LEFT_SHOWING || state == QGContentState.ANIM_RIGHT_SHOWING ||
                    state == QGContentState.ANIM_LEFT_HIDDEN || state == QGContentState.ANIM_RIGHT_HIDDEN) {
                //内容区域动画进行中，悬浮球不可移动也不可点击
                floatLogo.setTouchValid(false);
                floatLogo.setClickValid(false);
            } else if (state == QGContentState.LEFT_SHOW || state == QGContentState.RIGHT_SHOW) {
                //内容区域显示时，悬浮球不可移动，但可点击
                floatLogo.setTouchValid(false);
                floatLogo.setClickValid(true);

            } else if (state == QGContentState.LEFT_HIDE || state == QGContentState.RIGHT_HIDE) {
                //内容区域隐藏时
                floatLogo.setTouchValid(true);
                floatLogo.setClickValid(true);

            }
        }
    }
}
