package com.bralerix.datacollect.sdk.object;

import android.content.Context;

import com.bralerix.datacollect.sdk.common.CommonUtil;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class EventCreator {


    public static String create(Context context, String objectId, String layout, String itemId, String operateType,
                                String category, String action,
                                String label, Integer value, Map<String, String> custome, AgentArgFlag[] needFlags) {
        JSONObject jsonObject;
        String ret = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(JSONConstants.OBJECT_ID, objectId);

            jsonObject.put(JSONConstants.TYPE, JSONConstants.EVENT_TYPE);

            jsonObject.put(JSONConstants.LAYOUT, layout);
            jsonObject.put(JSONConstants.ITEMID, itemId);


            jsonObject.put(JSONConstants.OPERATE_TYPE, operateType);

            jsonObject.put(JSONConstants.CATEGORY, category);
            jsonObject.put(JSONConstants.ACTION, action);

            jsonObject.put(JSONConstants.LABEL, label);
            jsonObject.put(JSONConstants.VALUE, value);

            JSONObject extra = new JSONObject();
            // add custome
            if (custome != null) {
                Set<Map.Entry<String, String>> set = custome.entrySet();
                for (Map.Entry<String, String> entry : set) {
                    extra.put(entry.getKey(), entry.getValue());
                }
            }
            extra.put(JSONConstants.LANGUAGE, CommonUtil.getLanguage());

            extra.put(JSONConstants.NATION, CommonUtil.getNation(context));
            extra.put(JSONConstants.APP_VERSION, CommonUtil.getVersion(context));

            if (needFlags != null) {
                for (AgentArgFlag flag : needFlags) {
                    if (AgentArgFlag.WIFI == flag) {
                        String net = CommonUtil.getNetworkType(context);
                        extra.put(JSONConstants.NET, net);
                    }
                }
            }

            jsonObject.put(JSONConstants.CUSTOME, extra);
            jsonObject.put(JSONConstants.TIMESTAMP, CommonUtil.getTimestamp());

            ret = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }
}
