/*
 * Feeds a RecyclerView with a list of themes and, once a loaded Facebook native ad is supplied, an
 * extra ad row at position 0. getItemCount and getItemViewType both read isAdloaded, so while an
 * ad is shown every theme moves down one row, and onBindViewHolder and the click handler subtract
 * one to turn an adapter position back into a theme index. Theme rows load their icon through
 * Universal Image Loader and, on tap, pass the theme's packageName to AppUtils.gotoGooglePlay and
 * log a click event. The ad row is wired to the ad when its holder is constructed.
 */
package com.bralerix.plugin.views.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.bralerix.plugin.R;
import com.bralerix.plugin.models.Theme;
import com.bralerix.plugin.models.TrackConstants;
import com.bralerix.plugin.utils.AppUtils;
import com.smartcross.app.Tracker;

import java.util.HashMap;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder; any value
     * other than VIEW_NORMAL produces an ad holder.
     */
    public static int VIEW_NORMAL = 0;
    public static int VIEW_AD = 1;
    private Context context;
    private List<Theme> themes;
    private NativeAd nativeAd;

    /**
     * Set only by setNativeAd; while true, position 0 is the ad and theme i sits at position i +
     * 1.
     */
    private boolean isAdloaded;

    public RecommendAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so the caller must refresh
     * the view; a null list makes getItemCount return 0.
     */
    public void setData(List<Theme> themes) {
        this.themes = themes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_NORMAL) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recommend_theme, parent, false);
            holder = new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recommend_theme_ad, parent, false);
            holder = new AdViewHolder(v);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {

        if (holder instanceof ViewHolder) {
            // the ad occupies the first slot when loaded
            if (isAdloaded) {
                i--;
            }
            // When the loader is not initialised, no image is requested and the view keeps
            // whatever drawable it already had.
            if (ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().displayImage(themes.get(i).icon, ((ViewHolder) holder).recommendIV, new ImageLoadingListener() {
                    // Shows the loading drawable while the request runs and the failure drawable
                    // on error; on success the loader sets the bitmap itself, so complete and
                    // cancel need nothing here.
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        ((ViewHolder) holder).recommendIV.setImageResource(R.drawable.loading);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        ((ViewHolder) holder).recommendIV.setImageResource(R.drawable.failed_to_load);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
            }

        } else if (holder instanceof AdViewHolder) {
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 themes with an ad loaded gives 6 rows, without an ad 5, and a null list gives
        // 0 whatever the ad state.
        return themes == null ? 0 : isAdloaded ? themes.size() + 1 : themes.size();
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // Only position 0 becomes VIEW_AD, and only while isAdloaded holds; the result of the
        // super call is discarded.
        return isAdloaded ? position == 0 ? VIEW_AD : VIEW_NORMAL : VIEW_NORMAL;
    }

    /**
     * A null ad clears the flag without notifying the RecyclerView and leaves the stored nativeAd
     * in place; a non-null ad is stored, counts only if it reports isAdLoaded, and then the list
     * is redrawn.
     */
    public void setNativeAd(NativeAd nativeAd) {
        if (nativeAd == null) {
            isAdloaded = false;
        } else {
            this.nativeAd = nativeAd;
            isAdloaded = nativeAd.isAdLoaded();
            notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView recommendIV;

        public ViewHolder(View itemView) {
            super(itemView);
            recommendIV = itemView.findViewById(R.id.iv_recommend);
            recommendIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getAdapterPosition counts the ad row, so one is subtracted while an ad is
                    // shown; for example, tapping position 3 with an ad opens themes.get(2).
                    int themeIndex = getAdapterPosition();
                    if (isAdloaded) {
                        themeIndex--;
                    }
                    Theme theme = themes.get(themeIndex);
                    if (!TextUtils.isEmpty(theme.packageName)) {
                        AppUtils.gotoGooglePlay(context, theme.packageName);
                        // track recommend click theme
                        HashMap<String, String> map = new HashMap<>();
                        // The logged item_id is the 1-based adapter position, which includes the
                        // ad row when one is shown, not the theme index.
                        map.put("item_id", String.valueOf(getAdapterPosition() + 1));
                        Tracker.onEvent(context, TrackConstants.LAYOUT, TrackConstants.ITEM_GUESS_CLICK, map);
                    }

                }
            });
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        MediaView mediaView;
        AdChoicesView adChoicesView;


        /**
         * The ad is bound once here, from whatever nativeAd the adapter holds when the holder is
         * created, since onBindViewHolder does nothing for this type. A new AdChoicesView is made
         * for each holder and added to the item root, which must be a FrameLayout for the cast to
         * succeed.
         */
        public AdViewHolder(View itemView) {
            super(itemView);
            mediaView = itemView.findViewById(R.id.native_ad_media);
            if (nativeAd != null) {
                nativeAd.getAdCoverImage();
                mediaView.setNativeAd(nativeAd);

                if (adChoicesView == null) {
                    adChoicesView = new AdChoicesView(context, nativeAd, true);
                }
                ((FrameLayout) itemView).addView(adChoicesView);

                // Registers the whole item as the ad's click area, so taps on it are handled by
                // the ad SDK.
                nativeAd.registerViewForInteraction(itemView);
            }
        }
    }
}
