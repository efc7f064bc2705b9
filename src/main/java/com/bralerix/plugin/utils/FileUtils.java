/*
 * Reads and writes small text files in the app's private internal storage and reads text assets
 * bundled with the app. Write and read work as a pair on the same filename. Errors are swallowed:
 * a failed write just does nothing, and reads return null or an empty string.
 */
package com.bralerix.plugin.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {

    public static void writeStringToFileCache(Context context, String filename, String string) {
        // Null or empty content or an empty filename skips the write, so an older file with that
        // name is left unchanged rather than emptied.
        if (string == null || TextUtils.isEmpty(filename) ||
                TextUtils.isEmpty(string))
            return;

        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE overwrites any existing file instead of appending.
            fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
            // getBytes uses the platform default charset, the same one readStringFromFileCache
            // decodes with.
            fos.write(string.getBytes());
        } catch (FileNotFoundException e) {
        } catch (IOException ee) {
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }

    }

    public static String readStringFromFileCache(Context context, String filename) {
        // Returns null for a missing file or any read error, but an empty string for an existing
        // empty file, so callers can tell the two apart.
        if (context == null || filename == null) {
            return null;
        }

        FileInputStream fis = null;
        String ret = null;
        try {
            fis = context.openFileInput(filename);
            byte[] buff = new byte[1024];
            StringBuilder sb = new StringBuilder("");
            int len = 0;
            // read returns -1 at end of file, which ends the loop; each chunk of up to 1024 bytes
            // is decoded on its own.
            while ((len = fis.read(buff)) > 0) {
                sb.append(new String(buff, 0, len));
            }
            fis.close();
            ret = sb.toString();
        } catch (Exception e) {
        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    public static String getStringFromAssetFile(Context context, String filename) {
        String content = "";
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(
                    context.getAssets().open(filename)));
            StringBuffer sb = new StringBuffer();
            String line = "";
            // readLine drops line terminators and the lines are joined with nothing between them,
            // so a file with lines a and b yields ab.
            while ((line = br.readLine()) != null)
                sb.append(line);
            content = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // An empty string on failure means a missing asset and an empty one look the same to
        // callers.
        return content;
    }
}
