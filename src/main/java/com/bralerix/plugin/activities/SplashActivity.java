/*
 * Shows a splash screen with a spinning, cycling loading image and a percentage bar, then opens
 * MainActivity. onCreate builds the views and asks for recommendation data. onPostCreate picks the
 * timing from the network state, starts ad loading and posts three self-rescheduling tasks on one
 * Handler. MainActivity opens when the delay runs out or, when online, earlier once an ad-loaded
 * broadcast arrives. Recommendation data comes from the network, else from a cached file, else
 * from a bundled asset, and is handed to shared managers.
 */
package com.bralerix.plugin.activities;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.bralerix.plugin.R;
import com.bralerix.plugin.configs.CommonConfigs;
import com.bralerix.plugin.managers.DataCenter;
import com.bralerix.plugin.managers.DataRequestManager;
import com.bralerix.plugin.managers.ImeStateManager;
import com.bralerix.plugin.models.RecommendData;
import com.bralerix.plugin.models.TrackConstants;
import com.bralerix.plugin.utils.AdmobUtils;
import com.bralerix.plugin.utils.AppUtils;
import com.bralerix.plugin.utils.FacebookUtils;
import com.bralerix.plugin.utils.FileUtils;
import com.bralerix.plugin.utils.NetworkTools;
import com.smartcross.app.SmartCross;
import com.smartcross.app.Tracker;

import java.util.Random;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Splash页
 */
public class SplashActivity extends BaseActivity implements Callback<RecommendData> {

    /**
     * Per-step delay of the progress bar in ms. 100 steps at 70 ms take about 7000 ms and at 30 ms
     * about 3000 ms, which matches the two goto-main delays below.
     */
    private static final int UPDATE_PROGRESS_INTERVAL_LARGE = 70;
    private static final int UPDATE_PROGRESS_INTERVAL_SMALL = 30;
    /**
     * Delay before MainActivity opens: the large value is used when a network connection is
     * present, the small one otherwise.
     */
    private static final int GOTO_MAIN_DELAY_LARGE = 7000;
    private static final int GOTO_MAIN_DELAY_SMALL = 3000;

    private static final int UPDATE_EMOJI_INTERVAL = 600;

    private static final int MAX_PROGRESS = 100;
    /**
     * Progress values at which the status text changes. PROGRESS1 falls in 20..54 and PROGRESS2 in
     * 55..79, so the first always comes before the second. Being static, they are drawn once per
     * class load, not once per launch.
     */
    private static final int PROGRESS1 = new Random().nextInt(35) + 20;
    private static final int PROGRESS2 = new Random().nextInt(25) + 55;

    private int curEmojiIndex = 0;
    /**
     * Frames shown in turn in loadingIV; updateEmoji walks them modulo the array length.
     */
    private int[] emojiIds = new int[] { R.drawable.loading1, R.drawable.loading2, R.drawable.loading3,
            R.drawable.loading4, R.drawable.loading5 };

    private ImageView imeLogoIV;
    private ImageView loadingIV;
    private TextView statusTV;
    private ProgressBar loadingPB;
    private TextView progressTV;
    private ObjectAnimator animator;

    private LocalBroadcastManager localBroadcastManager;
    /**
     * Registered only when online; its ad-loaded case opens MainActivity ahead of the timer.
     */
    private AdLoadReceiver adLoadReceiver = new AdLoadReceiver();

    /**
     * Current percentage, from 0 to MAX_PROGRESS, raised by one on each updateProgress call.
     */
    private int progress = 0;
    /**
     * The three runnables below are all posted to this one Handler. It uses the looper of the
     * thread that constructs the activity, so they run on that thread and can update views.
     */
    private Handler handler = new Handler();
    private Runnable updateEmojiRunnable = new Runnable() {
        @Override
        public void run() {
            updateEmoji();
        }
    };
    private Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * Both are set in onPostCreate before the tasks are first posted, and they stay 0 until then.
     */
    private int updateProgressInterval;
    private int gotoMainDelay;
    protected Runnable gotoMainRunnable = new Runnable() {

        @Override
        public void run() {
            gotoMain();
        }
    };
    /**
     * Set by gotoMain so that finish can tell a hand-off to MainActivity apart from the user
     * leaving.
     */
    private boolean isGotoTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViews();
        setupImeLogo();
        initEmojiAnim();
        // The broadcast manager must exist before onPostCreate registers the ad receiver. The
        // recommendation request that follows passes this activity as its Retrofit callback, so
        // the result lands in onResponse or onFailure.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        // 获取推荐数据
        DataRequestManager.getInstance().getRecommendData(getApplicationContext(), this);

        // SmartCross is started with the application as its context, not the activity;
        // Tracker.onUse then records a use.
        SmartCross smartCross = new SmartCross(getApplication());
        smartCross.start();
        Tracker.onUse(this); //smartcross 使用注册
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen logs the open event again.
        Tracker.onEvent(this, TrackConstants.LAYOUT, TrackConstants.ITEM_SPLASH_OPEN);
    }

    private void findViews() {
        imeLogoIV = (ImageView) findViewById(R.id.iv_keyboard_logo);
        loadingIV = (ImageView) findViewById(R.id.iv_loading);
        statusTV = (TextView) findViewById(R.id.tv_status);
        loadingPB = (ProgressBar) findViewById(R.id.pb_loading);
        progressTV = (TextView) findViewById(R.id.tv_progress);

    }

    private void setupImeLogo() {
        if (AppUtils.isForIkey()) {
            imeLogoIV.setImageResource(R.drawable.logo_with_word_ikey);
        } else {
            imeLogoIV.setImageResource(R.drawable.logo_with_word_kika);
        }
    }

    private void initEmojiAnim() {

        // Flips loadingIV around its vertical axis every 1200 ms without end, while updateEmoji
        // swaps its image every 600 ms; onDestroy cancels it.
        animator = ObjectAnimator.ofFloat(loadingIV, "rotationY", 0, 360).setDuration(1200);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 网络连接情况
        if (NetworkTools.isNetworkConnected(SplashActivity.this)) {
            // Online: slow progress and a long delay. The ad receiver is registered before any ad
            // is requested, and the empty Facebook listener ignores every result.
            updateProgressInterval = UPDATE_PROGRESS_INTERVAL_LARGE;
            gotoMainDelay = GOTO_MAIN_DELAY_LARGE;

            registerAdLoadReceiver();
            // 加载Facebook广告
            FacebookUtils.loadFacebookNativeAd(getApplicationContext(), getString(R.string.facebook_ad_unit_id_back),
                    new AdListener() {

                        @Override
                        public void onError(Ad ad, AdError adError) {
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }
                    });
            // 加载Admob广告
            AdmobUtils.init(getApplicationContext(), getString(R.string.banner_ad_unit_id_interstitial));
            // Each of the two Admob unit ids is initialised and then has an interstitial
            // requested. The receiver registered above listens for AdmobUtils' loaded and failed
            // actions.
            AdmobUtils.requestNewInterstitial(getString(R.string.banner_ad_unit_id_interstitial));
            AdmobUtils.init(getApplicationContext(), getString(R.string.banner_ad_unit_id));
            AdmobUtils.requestNewInterstitial(getString(R.string.banner_ad_unit_id));

        } else {
            // Offline: progress runs at 30 ms per step, MainActivity opens after 3000 ms, and a
            // toast reports the missing network.
            updateProgressInterval = UPDATE_PROGRESS_INTERVAL_SMALL;
            gotoMainDelay = GOTO_MAIN_DELAY_SMALL;
            Toast.makeText(this, R.string.out_of_network, Toast.LENGTH_SHORT).show();
        }

        // The timing fields must already be set above, because postProgressTask and
        // postGotoMainTask read them.
        postEmojiUpdateTask();
        postProgressTask();
        postGotoMainTask();

        // Runs in the same main-thread call as the posts above, so ImageLoader is set up before
        // any delayed gotoMain or broadcast can start MainActivity.
        initImageLoader();
    }

    private void registerAdLoadReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AdmobUtils.ACTION_AD_LOADED);
        filter.addAction(AdmobUtils.ACTION_AD_FAILED_TO_LOAD);
        localBroadcastManager.registerReceiver(adLoadReceiver, filter);
    }

    /**
     * Each post method removes any pending copy before posting, so at most one instance of each
     * runnable is queued and repeated posts never speed up the cycle.
     */
    private void postEmojiUpdateTask() {
        handler.removeCallbacks(updateEmojiRunnable);
        handler.postDelayed(updateEmojiRunnable, UPDATE_EMOJI_INTERVAL);
    }

    private void postProgressTask() {
        handler.removeCallbacks(updateProgressRunnable);
        handler.postDelayed(updateProgressRunnable, updateProgressInterval);
    }

    private void postGotoMainTask() {
        handler.removeCallbacks(gotoMainRunnable);
        handler.postDelayed(gotoMainRunnable, gotoMainDelay);
    }

    private void updateEmoji() {
        // Advances cyclically: with 5 frames, index 4 wraps to 0. The first call, 600 ms after
        // start, shows loading2 because the index starts at 0.
        curEmojiIndex = (curEmojiIndex + 1) % emojiIds.length;
        loadingIV.setImageResource(emojiIds[curEmojiIndex]);

        // Reschedules itself, so the cycle stops only when the callbacks are removed.
        postEmojiUpdateTask();
    }

    private void updateProgress() {
        // Stops rescheduling once progress reaches 100, so the bar stays full until MainActivity
        // opens.
        if (progress < MAX_PROGRESS) {
            progress++;
            loadingPB.setProgress(progress);
            progressTV.setText(progress + "%");
            // Exact equality works because progress rises by one per step and so passes through
            // every value from 1 to 100.
            if (progress == PROGRESS1) {
                statusTV.setText(R.string.check_progress_2);
            } else if (progress == PROGRESS2) {
                statusTV.setText(R.string.check_progress_3);
            }
            postProgressTask();
        }
    }

    private void gotoMain() {
        // isGotoTheme must be set before finish so that finish does not log the exit event.
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        isGotoTheme = true;
        finish();
    }

    @Override
    public void onResponse(Response<RecommendData> response) {
        // Only a non-null body with code 200 counts as success. A null body or any other code
        // takes the same fallback path as a network failure, with a null Throwable.
        RecommendData recommendData = response.body();
        if (recommendData != null && recommendData.code == 200) {
            Gson gson = DataCenter.getInstance().getGson();
            // The parsed object is serialised back to JSON and written to the cache file that
            // onFailure reads on a later failure.
            String json = gson.toJson(recommendData);
            // 缓存到文件
            FileUtils.writeStringToFileCache(SplashActivity.this, CommonConfigs.CACHE_FILE_NAME, json);
            // 数据就绪
            onRecommendDataReady(recommendData);

        } else {
            onFailure(null);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Fallback order: first the cached JSON from the last good response, then the bundled
        // KIKA_ASSETS_FILENAME asset when the cache is null or empty.
        String json = FileUtils.readStringFromFileCache(SplashActivity.this, CommonConfigs.CACHE_FILE_NAME);
        // 缓存也不存在
        if (TextUtils.isEmpty(json)) {
            // 读取本地资源
            json = FileUtils.getStringFromAssetFile(SplashActivity.this, CommonConfigs.KIKA_ASSETS_FILENAME);
        }
        Gson gson = DataCenter.getInstance().getGson();
        // If parsing yields null, onRecommendDataReady leaves the stored data unchanged.
        RecommendData recommendData = gson.fromJson(json, RecommendData.class);
        onRecommendDataReady(recommendData);
    }

    private void onRecommendDataReady(RecommendData recommendData) {
        // Publishes the data to DataCenter and its keyboardInfos to ImeStateManager; a null
        // argument is ignored.
        if (recommendData != null) {
            // 保存数据
            DataCenter.getInstance().setRecommendData(recommendData);
            // 主题包信息
            ImeStateManager.getInstance().setKeyboardInfos(recommendData.keyboardInfos);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit event is logged after super has handled the back press.
        Tracker.onEvent(this, TrackConstants.LAYOUT, TrackConstants.ITEM_SPLASH_EXIT);
    }

    @Override
    protected void onDestroy() {
        // Stops everything started for the splash: the receiver, the three queued runnables and
        // the endless animator, so none of them reaches the activity after it is destroyed.
        super.onDestroy();
        if (adLoadReceiver != null) {
            localBroadcastManager.unregisterReceiver(adLoadReceiver);
        }
        removeAllHandleCallbacks();
        animator.cancel();

    }

    /**
     * Cancels all three self-posting tasks on the shared handler.
     */
    private void removeAllHandleCallbacks() {
        handler.removeCallbacks(updateEmojiRunnable);
        handler.removeCallbacks(updateProgressRunnable);
        handler.removeCallbacks(gotoMainRunnable);
    }

    /**
     * 初始化ImageLoader
     */
    private void initImageLoader() {
        // Uses a 2 MB frequency-limited memory cache, three worker threads at lowered priority and
        // LIFO order, so the most recently requested image loads first; only one size of each
        // image is kept in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory().memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024).tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000)) // connectTimeout (5 s), readTimeout (30 s)
                .writeDebugLogs().build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Handles Admob load results for the splash. A loaded ad opens MainActivity at once; a failed
     * load is ignored, so the timer still opens it after gotoMainDelay.
     */
    private class AdLoadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch (action) {
                case AdmobUtils.ACTION_AD_LOADED:
                    // Removing the callbacks first stops gotoMainRunnable from starting
                    // MainActivity a second time.
                    removeAllHandleCallbacks();
                    gotoMain();
                    break;
                case AdmobUtils.ACTION_AD_FAILED_TO_LOAD:
                default:
                    break;
            }
        }
    }

    @Override
    public void finish() {
        // Logs themeapk_exit only when the splash closes without handing off to MainActivity.
        if (!isGotoTheme) {
            Tracker.onEvent(this, SplashActivity.class.getSimpleName(), "themeapk_exit");
        }
        super.finish();
    }
}
