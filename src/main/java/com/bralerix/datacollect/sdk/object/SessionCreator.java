package com.bralerix.datacollect.sdk.object;

import com.bralerix.datacollect.sdk.common.CommonUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionCreator {

    public static String create(String deviceUId, String objectId, long startTimestamp, long endTimestamp, long duration, String sessionName,
                                Map<Integer, String> sessionPaths) {
        JSONObject jsonObject;
        String ret = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(JSONConstants.OBJECT_ID, objectId);

            jsonObject.put(JSONConstants.TYPE, JSONConstants.SESSION_TYPE);
            jsonObject.put(JSONConstants.START_TIMESTAMP, startTimestamp);
            jsonObject.put(JSONConstants.END_TIMESTAMP, endTimestamp);
            jsonObject.put(JSONConstants.DURATION, duration);
            jsonObject.put(JSONConstants.NAME, sessionName);


            if (sessionPaths != null) {
                JSONObject sp = new JSONObject();
                for (Map.Entry<Integer, String> entry : sessionPaths.entrySet()) {
                    sp.put(String.valueOf(entry.getKey()), entry.getValue());
                }
                jsonObject.put(JSONConstants.SESSION_PATH, sp.toString());
            }

            jsonObject.put(JSONConstants.TIMESTAMP, CommonUtil.getTimestamp());
            ret = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }
}
