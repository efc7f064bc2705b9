package com.bralerix.plugin;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerix.plugin.activities.MainActivity;
import com.bralerix.plugin.configs.CommonConfigs;
import com.bralerix.plugin.configs.ImeVersionConfig;
import com.bralerix.plugin.managers.DataCenter;
import com.bralerix.plugin.managers.ImeStateManager;
import com.bralerix.plugin.models.RecommendData;
import com.bralerix.plugin.utils.AdmobUtils;
import com.bralerix.plugin.utils.FacebookUtils;
import com.bralerix.plugin.utils.FileUtils;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// the main screen's jobs, through the real MainActivity as the splash leaves it
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Play Store's package; intents meant for the store carry it.
     */
    private static final String PLAY = "com.android.vending";
    private Application app;
    private RecommendData data;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the ads' maps are static: start each test with no ad
        FacebookUtils.nativeAdMap.clear();
        // Releasing both units drops their interstitials, so a test that wants one loads it
        // itself.
        AdmobUtils.release(app.getString(R.string.banner_ad_unit_id));
        AdmobUtils.release(app.getString(R.string.banner_ad_unit_id_interstitial));
        // the bundled recommend data, published as the splash does
        data = DataCenter.getInstance().getGson().fromJson(
                FileUtils.getStringFromAssetFile(app, CommonConfigs.KIKA_ASSETS_FILENAME), RecommendData.class);
        DataCenter.getInstance().setRecommendData(data);
        // The state manager gets the same keyboard list, which the activate button reads.
        ImeStateManager.getInstance().setKeyboardInfos(data.keyboardInfos);
    }

    private static MainActivity main() {
        // setup() runs create, start, postCreate and resume, and makes the activity visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        // Runs the main looper's queued tasks, such as posted ad and image callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        // Each call takes one started intent off the list; it returns null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void click(MainActivity a, int id) {
        a.findViewById(id).performClick();
    }

    // the Tracker's event records of this layout and item, in order
    private static List<JSONObject> records(String layout, String item) throws Exception {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("Tracker")) {
            // Only lines that start as JSON are records; other Tracker logs are skipped.
            if (log.msg.startsWith("{")) {
                JSONObject r = new JSONObject(log.msg);
                if (layout.equals(r.getString("l")) && item.equals(r.getString("iid"))) {
                    found.add(r);
                }
            }
        }
        return found;
    }

    /**
     * Returns the latest record for the item on the plugin_apk layout, and fails when there is
     * none.
     */
    private static JSONObject tracked(String item) throws Exception {
        List<JSONObject> found = records("plugin_apk", item);
        assertFalse(item + " not tracked", found.isEmpty());
        return found.get(found.size() - 1);
    }

    private static void assertPlay(Intent intent, String pkg, String market) {
        // More query parameters follow the id, so only this prefix is fixed.
        assertTrue(intent.getDataString(), intent.getDataString().startsWith(
                "https://play.google.com/store/apps/details?id=" + pkg + "&"));
        // A null market means any app may open the link, not only the store.
        assertEquals(market, intent.getPackage());
    }

    // AdmobUtils keeps its interstitials to itself: whether one is loaded tells if it was shown
    @SuppressWarnings("unchecked")
    private static InterstitialAd interstitial(String unit) throws Exception {
        // If this field is renamed, the lookup throws NoSuchFieldException.
        Field f = AdmobUtils.class.getDeclaredField("interstitialAdMap");
        f.setAccessible(true);
        return ((Map<String, InterstitialAd>) f.get(null)).get(unit);
    }

    @Test
    public void gridFillsWithTheAdFirstAndBannerShows() throws Exception {
        // as the splash does: UIL and the banner unit's interstitial
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        String banner = app.getString(R.string.banner_ad_unit_id);
        AdmobUtils.init(app, banner);
        AdmobUtils.requestNewInterstitial(banner);
        // Lets the interstitial's load callback run before the activity is built.
        idle();
        // The activity is built step by step so the grid can be checked between create and start.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        RecyclerView rv = (RecyclerView) c.get().findViewById(R.id.rv_recommend);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(0, rv.getAdapter().getItemViewType(0));
        c.start();
        assertFalse(interstitial(banner).isLoaded()); // shown
        c.postCreate(null).resume().visible();
        idle();
        assertTrue(interstitial(banner).isLoaded()); // loaded again
        assertEquals(View.VISIBLE, rv.getVisibility());
        // After resume the ad takes position 0 as type 1, pushing the three themes down: 3 + 1 =
        // 4.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals(1, rv.getAdapter().getItemViewType(0));
        assertEquals(0, rv.getAdapter().getItemViewType(1));
        tracked("homepage_show");
        // no icon can be fetched here: failed_to_load
        ImageView icon = (ImageView) rv.findViewHolderForAdapterPosition(1).itemView;
        // Images load off the main thread, so this polls up to 400 times every 50 ms (20 s),
        // idling each time so the fallback can be set.
        for (int i = 0; i < 400 && (icon.getDrawable() == null || shadowOf(icon.getDrawable())
                .getCreatedFromResId() != R.drawable.failed_to_load); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(R.drawable.failed_to_load, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // a second main screen gets the ad already loaded
        RecyclerView again = (RecyclerView) main().findViewById(R.id.rv_recommend);
        // One idle is enough, since no new ad load is needed.
        idle();
        assertEquals(4, again.getAdapter().getItemCount());
        // no themes: no grid
        DataCenter.getInstance().setRecommendData(new RecommendData());
        assertEquals(View.GONE, main().findViewById(R.id.rv_recommend).getVisibility());
    }

    @Test
    public void activateActsByKeyboardState() throws Exception {
        String kika = ImeVersionConfig.KIKA_PKG_NAME;
        String pro = ImeVersionConfig.PRO_PKG_NAME;
        // With no keyboard list, activate starts nothing and shows nothing; it only tracks the
        // click.
        ImeStateManager.getInstance().setKeyboardInfos(null);
        click(main(), R.id.btn_active);
        assertNull(next());
        assertNull(ShadowDialog.getLatestDialog());
        tracked("active_click");

        // none installed: the install guide; Later closes it, Get opens the top keyboard's page
        ImeStateManager.getInstance().setKeyboardInfos(data.keyboardInfos);
        MainActivity a = main();
        click(a, R.id.btn_active);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.guide_install_kika_title),
                ((TextView) d.findViewById(R.id.tv_guide_title)).getText().toString());
        d.findViewById(R.id.btn_later).performClick();
        assertFalse(d.isShowing());
        assertNull(next());
        tracked("no_click");
        click(a, R.id.btn_active);
        d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_get).performClick();
        assertFalse(d.isShowing());
        assertPlay(next(), kika, PLAY);
        tracked("yes_click");

        // the second keyboard installed, too old: its page
        install(pro, ImeVersionConfig.getSupportVersion(pro) - 1);
        click(main(), R.id.btn_active);
        // With only the second keyboard installed, its page opens, not the top one's.
        assertPlay(next(), pro, PLAY);
        // the top one installed, new enough, not the current input method: its NavigationActivity
        install(kika, ImeVersionConfig.getSupportVersion(kika));
        click(main(), R.id.btn_active);
        // The target is named directly as a component in the keyboard's own package.
        assertEquals(new ComponentName(kika, "com.bralerix.ikeyboarduirestruct.NavigationActivity"),
                next().getComponent());

        // ready: the apply-theme broadcast, and the interstitial shown then loaded again
        InputMethodInfo ime = new InputMethodInfo(kika, kika + ".LatinIME", "Kika", null);
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setInputMethodInfoList(Collections.singletonList(ime));
        // The keyboard is both listed and set as the default, so it counts as current.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ime.getId());
        String unit = app.getString(R.string.banner_ad_unit_id_interstitial);
        AdmobUtils.init(app, unit);
        AdmobUtils.requestNewInterstitial(unit);
        a = main();
        assertTrue(interstitial(unit).isLoaded());
        click(a, R.id.btn_active);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The apply broadcast is the last one sent, and its action is the keyboard's package.
        Intent apply = sent.get(sent.size() - 1);
        assertEquals(kika, apply.getAction());
        assertEquals(app.getPackageName(), apply.getStringExtra("themepackname"));
        assertEquals(app.getString(R.string.app_name), apply.getStringExtra("themename"));
        assertFalse(interstitial(unit).isLoaded());
        idle();
        assertTrue(interstitial(unit).isLoaded());
    }

    private void install(String pkg, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        // Robolectric's package manager then reports this package at this versionCode.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void shareSendsThePreviewImage() throws Exception {
        MainActivity a = main();
        click(a, R.id.iv_share);
        Intent send = next();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        File jpg = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("theme_share.jpg", jpg.getName());
        assertTrue(jpg.isFile() && jpg.length() > 0);
        tracked("share_click");
        // the file can't be written (a folder holds its name)
        assertTrue(jpg.delete() && jpg.mkdir());
        click(a, R.id.iv_share);
        assertNull(next());
        // A failed share shows this toast and starts no activity.
        assertEquals("Share failed!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateFacebookAndMoreFallBack() throws Exception {
        MainActivity a = main();
        // More opens this developer page both through the store and through a browser.
        String dev = "https://play.google.com/store/apps/developer?id=Sample+Dev+Two";
        click(a, R.id.iv_rate);
        assertPlay(next(), app.getPackageName(), PLAY);
        click(a, R.id.iv_facebook);
        assertEquals("fb://page/1000000000000002", next().getDataString());
        click(a, R.id.tv_more);
        Intent more = next();
        // With the store present, More names its AssetBrowserActivity directly.
        assertEquals(new ComponentName(PLAY, PLAY + ".AssetBrowserActivity"), more.getComponent());
        assertEquals(dev, more.getDataString());
        tracked("rate_click");
        tracked("facebook_click");
        tracked("more_click");

        // nothing opens them
        shadowOf(app).checkActivities(true);
        click(a, R.id.iv_rate);
        // Rate falls back to the no_market toast, Facebook to the toast "error", and More to
        // nothing.
        assertEquals(app.getString(R.string.no_market), ShadowToast.getTextOfLatestToast());
        click(a, R.id.iv_facebook);
        assertEquals("error", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tv_more);
        assertNull(next());

        // only a browser opens them
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        pm.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, web);
        click(a, R.id.iv_rate);
        // Through a browser, the same store link goes out with no package set.
        assertPlay(next(), app.getPackageName(), null);
        click(a, R.id.iv_facebook);
        assertEquals("https://www.facebook.com/SamplePageTwo", next().getDataString());
        click(a, R.id.tv_more);
        more = next();
        assertNull(more.getComponent());
        assertEquals(dev, more.getDataString());
    }

    @Test
    public void themeClickOpensItsPage() throws Exception {
        RecyclerView rv = (RecyclerView) main().findViewById(R.id.rv_recommend);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertPlay(next(), data.themes.get(0).packageName, PLAY);
        // The click reports item_id "2" for adapter position 1.
        assertEquals("2", tracked("guess_click").getJSONObject("extra").getString("item_id"));
    }

    private static void back(MainActivity a) {
        // Only ACTION_DOWN is sent, and that is enough to trigger the back handling.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backShowsTheExitAd() {
        MainActivity a = main();
        back(a);
        // With no back ad loaded, back finishes at once and shows no dialog.
        assertTrue(a.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        // the back ad, loaded as the splash does
        String unit = app.getString(R.string.facebook_ad_unit_id_back);
        FacebookUtils.loadFacebookNativeAd(app, unit, null);
        idle();
        NativeAd ad = FacebookUtils.nativeAdMap.get(unit);
        a = main();
        back(a);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The dialog shows the loaded ad's own title, body and call to action.
        assertEquals(ad.getAdTitle(), ((TextView) d.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(ad.getAdBody(), ((TextView) d.findViewById(R.id.native_ad_body)).getText().toString());
        assertEquals(ad.getAdCallToAction(),
                ((TextView) d.findViewById(R.id.native_ad_call_to_action)).getText().toString());
        d.findViewById(R.id.cancel).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        back(a); // within 5 s
        // A second back soon after a cancelled dialog finishes without showing the ad again.
        assertTrue(a.isFinishing());

        a = main();
        back(a);
        // Sure in the dialog finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void smartCrossReopenIsTrackedAndShown() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.newIntent(new Intent(app, MainActivity.class));
        // Setup plus a plain intent leave one homepage_show record on the SmartCross layout and no
        // SmartCross log.
        assertEquals(1, records("SmartCross", "homepage_show").size());
        assertTrue(ShadowLog.getLogsForTag("SmartCross").isEmpty());

        c.newIntent(new Intent(app, MainActivity.class).putExtra("openType", "SmartCross")
                .putExtra("data", "{\"title\":\"Cool Keyboard\",\"packageName\":\"com.example.cool\"}"));
        List<JSONObject> opens = records("SmartCross", "homepage_show");
        // A SmartCross intent adds two records: the user open first, then the smart-cross open.
        assertEquals(3, opens.size());
        assertEquals("user_open_homepage", opens.get(1).getJSONObject("extra").getString("action"));
        assertEquals("smart_cross_open_homepage", opens.get(2).getJSONObject("extra").getString("action"));
        List<ShadowLog.LogItem> shown = ShadowLog.getLogsForTag("SmartCross");
        String log = shown.get(shown.size() - 1).msg;
        // The log has to carry the title and package parsed from the data extra.
        assertTrue(log, log.contains("Cool Keyboard") && log.contains("com.example.cool"));
    }
}
