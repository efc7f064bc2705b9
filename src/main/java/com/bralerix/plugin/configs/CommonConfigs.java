/*
 * File names for the cached recommendation JSON and the two bundled default JSON assets.
 */
package com.bralerix.plugin.configs;

public class CommonConfigs {

    public static final String CACHE_FILE_NAME = "theme_apk_json.json"; //JSON数据缓存文件
    public static final String IKEY_ASSETS_FILENAME = "theme_apk_default_ikey.json";
    public static final String KIKA_ASSETS_FILENAME = "theme_apk_default.json";
}
