package com.bralerix.datacollect.sdk.object;

import com.bralerix.datacollect.sdk.common.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WordCreator {
    public static String create(String application, String content, String size, String language) {
        JSONObject jsonObject;
        String ret = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(JSONConstants.WORD, content);
           if ( size != null )
               jsonObject.put(JSONConstants.SIZE, size);
            jsonObject.put(JSONConstants.APPLICATION, application);
            jsonObject.put(JSONConstants.LANGUAGE_POS, language);

            jsonObject.put(JSONConstants.TIMESTAMP, CommonUtil.getTimestamp());
            ret = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return ret;
    }
}
