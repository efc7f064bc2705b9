package com.bralerix.datacollect.sdk.object;

import com.bralerix.datacollect.sdk.common.CommonUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCreator {
    public static String create(String deviceUId, String objectId, Map<Integer, Integer> choose) {
        JSONObject jsonObject;
        String ret = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(JSONConstants.OBJECT_ID, objectId);

            jsonObject.put(JSONConstants.TYPE, JSONConstants.CHOOSE);

            if (choose != null) {
                JSONObject chooseInfo = new JSONObject();
                for (Map.Entry<Integer, Integer> entry : choose.entrySet()) {
                    chooseInfo.put(String.valueOf(entry.getKey()), entry.getValue());
                }
                jsonObject.put(JSONConstants.CHOOSE_INFO, chooseInfo.toString());
            }

            jsonObject.put(JSONConstants.TIMESTAMP, CommonUtil.getTimestamp());
            ret = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }
}
