package com.bralerix.datacollect.sdk.object;

import android.content.Context;

import com.bralerix.datacollect.sdk.common.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorCreator {

    public static String create(Context context, String stackTrace, String error_id, String error_type) {
        JSONObject jsonObject;
        String ret = null;
        try {

            jsonObject = new JSONObject();
            jsonObject.put(JSONConstants.TYPE, "error");

            jsonObject.put(JSONConstants.APP_VERSION, CommonUtil.getVersion(context));
            jsonObject.put(JSONConstants.AGENTSDK_VERSION, CommonUtil.getAgentSDKVersion());
            jsonObject.put(JSONConstants.OS_VERSION, CommonUtil.getOsVersion(context));
            jsonObject.put(JSONConstants.NATION, CommonUtil.getNation(context));

            jsonObject.put(JSONConstants.MODEL_NAME, CommonUtil.getModelName());
            jsonObject.put(JSONConstants.STACK_TRACE, stackTrace);

            jsonObject.put(JSONConstants.TIMESTAMP, CommonUtil.getTimestamp());

            // 错误 id,错误类型
            jsonObject.put(JSONConstants.STACK_TRACE_ERROR_ID, error_id);
            jsonObject.put(JSONConstants.STACK_TRACE_ERROR_TYPE, error_type);

            ret = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
