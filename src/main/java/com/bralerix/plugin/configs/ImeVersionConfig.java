/*
 * Maps each supported keyboard package to the minimum version that handles themes, emoji, stickers
 * or sounds. The static block fills the four tables once when the class loads. getSupportVersion
 * picks a table by the prefix of a resource id and looks up a package in it.
 */
package com.bralerix.plugin.configs;

import java.util.LinkedHashMap;

public class ImeVersionConfig {

    /**
     * These package names are the keys of the tables; LITE_PKG_NAME appears only in the theme
     * table.
     */
    public static final String KIKA_PKG_NAME = "com.qisiemoji.inputmethod";
    public static final String PRO_PKG_NAME = "com.emoji.coolkeyboard";
    public static final String IKEY_PKG_NAME = "com.emoji.ikeyboard";
    public static final String LITE_PKG_NAME = "com.ikeyboard.theme.petal";

    //主题/表情/贴图/音效 -> 支持最小的IME版本

    public static LinkedHashMap<String,Integer> themeSupportImeVersionMap = new LinkedHashMap<>();

    /**
     * Like the theme table, keyed by package name with the minimum supported version as the value;
     * the emoji, sticker and sound tables have no entry for LITE_PKG_NAME.
     */
    public static LinkedHashMap<String,Integer> emojiSupportImeVersionMap = new LinkedHashMap<>();

    public static LinkedHashMap<String,Integer> stickerSupportImeVersionMap = new LinkedHashMap<>();

    public static LinkedHashMap<String,Integer> soundSupportImeVersionMap = new LinkedHashMap<>();

    static {
        //主题

        //support qisiemoji
        themeSupportImeVersionMap.put(KIKA_PKG_NAME,129);
        //support coolkeyboard
        themeSupportImeVersionMap.put(PRO_PKG_NAME,10);
        //support ikeyboard
        themeSupportImeVersionMap.put(IKEY_PKG_NAME,34);
        //support petal
        themeSupportImeVersionMap.put(LITE_PKG_NAME,1);

        /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //表情

        //support qisiemoji
        emojiSupportImeVersionMap.put(KIKA_PKG_NAME,78);
        //support coolkeyboard
        emojiSupportImeVersionMap.put(PRO_PKG_NAME,21);
        //support ikeyboard
        emojiSupportImeVersionMap.put(IKEY_PKG_NAME,159);

        //support qisiemoji
        stickerSupportImeVersionMap.put(KIKA_PKG_NAME,221);
        //support coolkeyboard
        stickerSupportImeVersionMap.put(PRO_PKG_NAME,81);
        //support ikeyboard
        stickerSupportImeVersionMap.put(IKEY_PKG_NAME,131);

        /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //音效

        //support qisiemoji
        soundSupportImeVersionMap.put(KIKA_PKG_NAME,162);
        //support coolkeyboard
        soundSupportImeVersionMap.put(PRO_PKG_NAME,23);
        //support ikeyboard
        soundSupportImeVersionMap.put(IKEY_PKG_NAME,51);

    }

    /**
     * Returns the minimum version for pkgName from the table chosen by the prefix of rid. With rid
     * as shown, starting with "theme", the theme table is used: KIKA_PKG_NAME gives 129 and
     * LITE_PKG_NAME gives 1. A package missing from the chosen table yields null, and unboxing
     * that null to int throws NullPointerException. A prefix that matches none of the four returns
     * 0.
     */
    public static int getSupportVersion(String pkgName){

        // 按插件名前缀选择对应的版本表
        String rid = "themeTheme_macarons_kika";
        if(rid.startsWith("theme")){
            return themeSupportImeVersionMap.get(pkgName);
        }else if(rid.startsWith("emoji")){
            return emojiSupportImeVersionMap.get(pkgName);
        }else if(rid.startsWith("sticker")){
            return stickerSupportImeVersionMap.get(pkgName);
        }else if(rid.startsWith("sound")){
            return soundSupportImeVersionMap.get(pkgName);
        }else {
            return 0;
        }
    }


}
