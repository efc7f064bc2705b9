package com.bralerix.datacollect.sdk.object;

import com.bralerix.datacollect.sdk.common.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCreator {
    public static String create(String deviceUId, String objectId, long startTimesStamp, long endTimesStamp, long duration, String activityName) {
        JSONObject jsonObject;
        String ret = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(JSONConstants.OBJECT_ID, objectId);

            jsonObject.put(JSONConstants.TYPE, JSONConstants.ACTIVITY_TYPE);
            jsonObject.put(JSONConstants.START_TIMESTAMP, startTimesStamp);
            jsonObject.put(JSONConstants.END_TIMESTAMP, endTimesStamp);
            jsonObject.put(JSONConstants.DURATION, duration);

            jsonObject.put(JSONConstants.NAME, activityName);

            jsonObject.put(JSONConstants.TIMESTAMP, CommonUtil.getTimestamp());
            ret = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }
}
