/*
 * Drives QGFloatViewV2 on a Robolectric activity and checks it through several sources: the
 * windows the shadow window manager holds, the content's state read by reflection, the intents the
 * activity started, and the log. Touches are dispatched straight to the logo view, so they run
 * through its touch listener. A tap is DOWN and UP at x 300; a drag is DOWN at 300, then MOVE and
 * UP at the target x, all at y 100.
 */
package com.fenrotec.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.fenrotec.entity.QGUserInfo;
import com.fenrotec.floatview.content.QGContentState;
import com.fenrotec.floatview.content.QGFloatContent;
import com.fenrotec.manager.DataManager;
import com.fenrotec.utils.QGSdkUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QGFloatViewV2Test {
    private Activity activity;
    private ShadowWindowManagerImpl windows;
    private QGFloatViewV2 floatView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The shadow lists every attached window in order, which logo() and the row lookup depend
        // on.
        windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE));
        QGUserInfo userInfo = new QGUserInfo();
        userInfo.setUid("u7");
        // Stored in every setUp, so each test starts with user u7 whatever an earlier test left in
        // the shared map.
        DataManager.getInstance().setData("userInfo", userInfo);
        floatView = new QGFloatViewV2(activity);
    }

    private View logo() {
        List<View> views = windows.getViews();
        // The logo is the last window added, after the content row.
        return views.get(views.size() - 1);
    }

    private WindowManager.LayoutParams logoParams() {
        return (WindowManager.LayoutParams) logo().getLayoutParams();
    }

    private QGFloatContent content() throws Exception {
        // floatContent is private, so reflection reads it in order to check and set content states
        // directly.
        Field field = QGFloatViewV2.class.getDeclaredField("floatContent");
        field.setAccessible(true);
        return (QGFloatContent) field.get(floatView);
    }

    private void touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        logo().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 100, 0));
    }

    private void tap() {
        touch(MotionEvent.ACTION_DOWN, 300);
        touch(MotionEvent.ACTION_UP, 300);
    }

    private void drag(float toX) {
        touch(MotionEvent.ACTION_DOWN, 300);
        // Moving from 300 to 50 is a 250-pixel move, well past the touch slop.
        touch(MotionEvent.ACTION_MOVE, toX);
        touch(MotionEvent.ACTION_UP, toX);
    }

    private Intent openedPage() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private int clicksHandled() {
        // Counts log lines tagged QGFloatView, which the tests use as the number of handled taps.
        return ShadowLog.getLogsForTag("QGFloatView").size();
    }

    @Test
    public void newFloatViewAddsBothWindowsWithTheLogoAtTheRightEdge() {
        assertEquals(3, windows.getViews().size()); // the activity's own window, the content, the logo
        // The logo's height is expected to be 40 dp in pixels, rounded.
        int height = Math.round(40 * activity.getResources().getDisplayMetrics().density);
        WindowManager.LayoutParams params = logoParams();
        assertEquals(height, params.height);
        // Right-docked means x is the screen width minus the logo width, the limit of moveTo's
        // clamp.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels - params.width, params.x);
        assertEquals(80, params.y);
    }

    @Test
    public void tapWhileHiddenOpensTheCustomerPageWithTheUsersUid() throws Exception {
        tap();
        // A tap while hidden leaves the content hidden on the right and opens a page instead.
        assertEquals(QGContentState.RIGHT_HIDE, content().getContentState());
        Intent page = openedPage();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The uid of setUp's user is added as a query parameter.
        assertEquals("http://localhost:8080/cust?uid=u7", page.getDataString());

        DataManager.getInstance().setData("userInfo", null);
        // With no stored user, the page opens without a uid.
        tap();
        assertEquals("http://localhost:8080/cust", openedPage().getDataString());
    }

    @Test
    public void tapWhileShownHidesTheContentOverTheAnimDurationAndOpensNoPage() throws Exception {
        floatView.setAnimDuration(1000);
        // Forces the shown state, so the tap takes the hide path.
        content().changeState(QGContentState.LEFT_SHOW);
        long start = SystemClock.uptimeMillis();
        tap();
        // The animating state is already set when tap returns, before any frame runs.
        assertEquals(QGContentState.ANIM_LEFT_HIDDEN, content().getContentState());
        shadowOf(Looper.getMainLooper()).idle(); // runs the animation's frames, advancing the clock
        assertEquals(QGContentState.LEFT_HIDE, content().getContentState());
        // Idling advanced the clock by at least 1000 ms, so the fade used the set duration.
        assertTrue(SystemClock.uptimeMillis() - start >= 1000);
        assertNull(openedPage());
    }

    @Test
    public void dragDocksAtTheNearerEdgeAndTheNextTapHidesOnThatSide() throws Exception {
        // The logo moves 250 pixels left of the right edge, lands in the left half and docks at x
        // 0.
        drag(50);
        assertEquals(0, logoParams().x);
        tap();
        // After docking left, the content's hidden state is on the left side too.
        assertEquals(QGContentState.LEFT_HIDE, content().getContentState());
    }

    @Test
    public void contentStatesGateTheLogosDragAndTap() throws Exception {
        int rightEdge = logoParams().x;
        content().changeState(QGContentState.RIGHT_SHOW); // tap only
        // In RIGHT_SHOW the drag is ignored, so the logo stays at the right edge.
        drag(50);
        assertEquals(rightEdge, logoParams().x);
        tap();
        assertEquals(QGContentState.ANIM_RIGHT_HIDDEN, content().getContentState()); // neither
        // While the fade runs, neither a tap nor a drag is handled: no new click log line and no
        // move.
        int clicks = clicksHandled();
        tap();
        drag(50);
        assertEquals(clicks, clicksHandled());
        assertEquals(rightEdge, logoParams().x);
        shadowOf(Looper.getMainLooper()).idle(); // RIGHT_HIDE: both
        drag(50);
        // Once the content is hidden, a drag docks the logo at the left edge again.
        assertEquals(0, logoParams().x);
    }

    @Test
    public void hideShowAndContentEntries() {
        floatView.hideFloatView();
        // Hiding removes both float windows, leaving only the activity's window.
        assertEquals(1, windows.getViews().size());
        floatView.showFloatView(true);
        assertEquals(3, windows.getViews().size());
        assertEquals(View.VISIBLE, logo().getVisibility());

        final boolean[] tapped = {false};
        // addContent returns the float view itself, so calls can be chained.
        assertSame(floatView, floatView.addContent(QGSdkUtils.getResId(activity, "R.drawable.qg_cust_float"),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tapped[0] = true;
                    }
                }));
        // The row is the window at index 1, between the activity's window and the logo's.
        ViewGroup row = (ViewGroup) windows.getViews().get(1);
        // A click on the first item reaches the handler passed to addContent.
        row.getChildAt(0).performClick();
        assertTrue(tapped[0]);
    }
}
