package com.bralerix.datacollect.sdk.object;

import com.bralerix.datacollect.sdk.common.CommonUtil;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCreator {
    public static String create(String objectId, String adId, String curLayout, String preLayout, String triggerType, Map<String, String> custome) {
        JSONObject jsonObject;
        String ret = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(JSONConstants.OBJECT_ID, objectId);

            jsonObject.put(JSONConstants.CUR_LAYOUT, curLayout);
            jsonObject.put(JSONConstants.PRE_LAYOUT, preLayout);

            jsonObject.put(JSONConstants.AD_ID, adId);

            jsonObject.put(JSONConstants.TRIGGER_TYPE,triggerType);
            if (custome != null) {
                JSONObject extra = new JSONObject();
                Set<Map.Entry<String, String>> set = custome.entrySet();
                for (Map.Entry<String, String> entry : set) {
                    extra.put(entry.getKey(), entry.getValue());
                }
                jsonObject.put(JSONConstants.CUSTOME, extra);
            }


            jsonObject.put(JSONConstants.TIMESTAMP, CommonUtil.getTimestamp());
            ret = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }
}
