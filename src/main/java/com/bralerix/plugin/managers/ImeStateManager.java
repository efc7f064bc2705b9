/*
 * Chooses the State that drives the plugin's action from the stored keyboard list.
 * setKeyboardInfos sorts that list by descending priority. getState then takes the first listed
 * package that is installed and checks, in turn, whether it is installed, at least its supported
 * version, and activated as an input method. The first check that fails decides the state;
 * otherwise a ready state is returned.
 */
package com.bralerix.plugin.managers;

import android.content.Context;

import com.bralerix.plugin.configs.ImeVersionConfig;
import com.bralerix.plugin.models.KeyboardInfo;
import com.bralerix.plugin.state.EmojiReadyState;
import com.bralerix.plugin.state.EmptyState;
import com.bralerix.plugin.state.InactiveState;
import com.bralerix.plugin.state.LowVersionState;
import com.bralerix.plugin.state.NotInstalledState;
import com.bralerix.plugin.state.SoundReadyState;
import com.bralerix.plugin.state.State;
import com.bralerix.plugin.state.StickerReadyState;
import com.bralerix.plugin.state.ThemeReadyState;
import com.bralerix.plugin.utils.AppUtils;

import java.util.Collections;
import java.util.List;

public class ImeStateManager {
    private static ImeStateManager sInstance;
    private List<KeyboardInfo> keyboardInfos;

    public static synchronized ImeStateManager getInstance() {
        if (sInstance == null) {
            sInstance = new ImeStateManager();
        }
        return sInstance;
    }

    private ImeStateManager() {

    }

    /**
     * The list is kept by reference and sorted in place, so the caller's own list is reordered
     * too. A null list is stored as is, and getState then reports EmptyState.
     */
    public void setKeyboardInfos(List<KeyboardInfo> keyboardInfos) {
        this.keyboardInfos = keyboardInfos;
        if (this.keyboardInfos != null) {
            Collections.sort(this.keyboardInfos);
        }
    }

    public State getState(Context context) {
        // With no list, or an empty one, the result is an EmptyState with no package, whose action
        // does nothing.
        if (null == keyboardInfos || 0 == keyboardInfos.size()) {
            return new EmptyState(null);
        }

        String pkg = null;
        for (KeyboardInfo keyboardInfo : keyboardInfos) {
            if (AppUtils.isPackageInstalled(context, keyboardInfo.packageName)) {
                if ("theme".equals("theme") || !keyboardInfo.packageName.equals(ImeVersionConfig.LITE_PKG_NAME)) {
                    pkg = keyboardInfo.packageName;
                    break;
                }
            }
        }

        //install or not
        if (null == pkg) {
            // If none of the listed keyboards is installed, the state carries the highest-priority
            // package, so the install prompt points to that one.
            return new NotInstalledState(keyboardInfos.get(0).packageName);
        }

        //low version or not
        int ver = AppUtils.getPackageVersion(context, pkg);
        // Example: an installed version of 30 against a supported version of 35 gives
        // LowVersionState. A version of 35 or more goes on to the activation check.
        int supportVer = ImeVersionConfig.getSupportVersion(pkg);
        if (ver < supportVer) {
            return new LowVersionState(pkg);
        }

        //active or not
        if (!AppUtils.isImeActivated(context, pkg)) {
            return new InactiveState(pkg);
        }

        //theme,emoji,sticker,sound
        if ("themeTheme_macarons_kika".startsWith("theme")) {
            return new ThemeReadyState(pkg);
        } else if ("themeTheme_macarons_kika".startsWith("emoji")) {
            return new EmojiReadyState(pkg);
        } else if ("themeTheme_macarons_kika".startsWith("sticker")) {
            return new StickerReadyState(pkg);
        } else if ("themeTheme_macarons_kika".startsWith("sound")) {
            return new SoundReadyState(pkg);
        } else {
            return new EmptyState(null);
        }
    }
}
