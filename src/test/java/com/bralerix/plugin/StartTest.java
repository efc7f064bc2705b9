package com.bralerix.plugin;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bralerix.plugin.activities.MainActivity;
import com.bralerix.plugin.activities.SplashActivity;
import com.bralerix.plugin.managers.DataCenter;
import com.bralerix.plugin.utils.AdmobUtils;
import com.bralerix.plugin.utils.FacebookUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// the app's start: the launcher's splash, then the main screen
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowLooper looper = shadowOf(getMainLooper());
    private ActivityController<SplashActivity> controller;

    // not drawn, frames paused: else the endless logo animation runs Robolectric's clock on by 2.4 s
    private SplashActivity splash() {
        ShadowChoreographer.setPaused(true);
        controller = Robolectric.buildActivity(SplashActivity.class).create().start().postCreate(null).resume();
        return controller.get();
    }

    /**
     * Runs the main looper ms ahead, then takes the next started intent off the queue, so a later
     * call sees only newer starts; null if none.
     */
    private Intent started(SplashActivity splash, long ms) {
        looper.idleFor(Duration.ofMillis(ms));
        return shadowOf(splash).getNextStartedActivity();
    }

    private int imageRes(SplashActivity splash, int id) {
        return shadowOf(((ImageView) splash.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private String text(SplashActivity splash, int id) {
        return ((TextView) splash.findViewById(id)).getText().toString();
    }

    @Test
    public void splashOpensTheMainScreen() throws Exception {
        // The app's start must log Tracker's init before any other Tracker line.
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.startsWith("init "));
        // online: the banner unit's "ad_loaded" opens the main screen at once (a loaded ad sends none)
        AdmobUtils.release(app.getString(R.string.banner_ad_unit_id));
        FacebookUtils.nativeAdMap.clear(); // as in a new process: the main screen's ad loads anew
        // Cleared so the wait below ends only on recommend data set during this test.
        DataCenter.getInstance().setRecommendData(null);
        SplashActivity splash = splash();
        assertEquals(R.drawable.logo_with_word_kika, imageRes(splash, R.id.iv_keyboard_logo));
        // Zero ms runs only tasks already due, such as the banner's posted load answer.
        Intent next = started(splash, 0);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // destroyed, it leaves no endless logo animation behind
        int running = ValueAnimator.getCurrentAnimationsCount();
        controller.pause().stop().destroy();
        // Destroying the splash stops exactly one running animator.
        assertEquals(running - 1, ValueAnimator.getCurrentAnimationsCount());
        // opened again, the banner ad is still loaded: no broadcast, the main screen after 7 s
        SplashActivity again = splash();
        // 6990 ms, then 20 more, makes 7010 ms, 10 ms on either side of 7 s.
        assertNull(started(again, 6990));
        assertEquals(MainActivity.class.getName(), started(again, 20).getComponent().getClassName());

        // A wall-clock wait that polls every 50 ms and idles the looper; after 20 s it goes on
        // even if no data came.
        long end = System.currentTimeMillis() + 20000;
        while (DataCenter.getInstance().getRecommendData() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            looper.idle();
        }
        // Built from the intent the first splash started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        looper.idle();
        Button active = (Button) main.findViewById(R.id.btn_active);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_recommend);
        System.out.println("Main screen: button \"" + active.getText() + "\", "
                + list.getAdapter().getItemCount() + " items in the recommend list");
    }

    @Test
    public void offlineSplashShowsProgressThenMainAfter3s() {
        // With no active network, the splash takes its offline path.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = splash();
        assertEquals(app.getString(R.string.out_of_network), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.loading1, imageRes(splash, R.id.iv_loading));
        // a step each 30 ms, the image each 600 ms; step 54 lies between the two status changes
        assertNull(started(splash, 1635));
        // After 1635 ms there are 54 whole 30 ms steps and two 600 ms image changes, from loading1
        // to loading3.
        assertEquals("54%", text(splash, R.id.tv_progress));
        assertEquals(app.getString(R.string.check_progress_2), text(splash, R.id.tv_status));
        assertEquals(R.drawable.loading3, imageRes(splash, R.id.iv_loading));
        assertNull(started(splash, 1350));
        // 1635 + 1350 is 2985 ms, and 30 more makes 3015 ms, past 100 steps of 30 ms.
        assertEquals(MainActivity.class.getName(), started(splash, 30).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(100, ((ProgressBar) splash.findViewById(R.id.pb_loading)).getProgress());
        assertEquals(app.getString(R.string.check_progress_3), text(splash, R.id.tv_status));
    }
}
