/*
 * Drives the float ball on a Robolectric activity: it stores a user in DataManager, builds a
 * QGFloatViewV2 with one entry and shows it, then lists the windows it added through Robolectric's
 * window-manager shadow. It then taps the last window and prints the Intent that the tap started.
 * Nothing is asserted; the printed lines are the result.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.fenrotec.entity.QGUserInfo;
import com.fenrotec.floatview.QGFloatViewV2;
import com.fenrotec.manager.DataManager;
import com.fenrotec.utils.QGSdkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Does the game's part: a logged-in user, the float ball with one entry, then a tap on the ball,
 * which opens the customer service page.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatViewExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QGUserInfo userInfo = new QGUserInfo();
        userInfo.setUid("10001");
        DataManager.getInstance().setData("userInfo", userInfo);

        QGFloatViewV2 floatView = new QGFloatViewV2(activity);
        floatView.addContent(QGSdkUtils.getResId(activity, "R.drawable.qg_cust_float"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("entry tapped");
            }
        });
        floatView.showFloatView(true);

        // Robolectric's shadow records every view added through the activity's WindowManager,
        // which is the only way to reach the float windows here.
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
            System.out.println("window: " + view.getClass().getSimpleName() + " at (" + params.x + ", " + params.y
                    + ") " + params.width + "x" + params.height);
        }

        // This takes the most recently added window as the ball to tap.
        View logo = windows.getViews().get(windows.getViews().size() - 1);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap rather than a drag.
        logo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        logo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));

        // getNextStartedActivity returns the Intent of the activity started from this activity
        // since the last such call.
        Intent page = shadowOf(activity).getNextStartedActivity();
        System.out.println("page opened: " + page.getAction() + " " + page.getData());
    }
}
