package com.bralerix.datacollect.sdk.object;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CountEvent {

    private String layout;
    private String itemId;
    private String operateType;
    private Map<String, String> custome;
    private int eventCount = 0;

    public CountEvent(String layout, String itemId, String operateType, Map<String, String> custome) {
        this.layout = layout;
        this.itemId = itemId;
        this.operateType = operateType;
        this.custome = custome == null ? new HashMap<String, String>() : custome;
    }

    public String getLayout() {
        return layout;
    }

    public String getItemId() {
        return itemId;
    }

    public String getOperateType() {
        return operateType;
    }

    public Map<String, String> getCustome() {
        return custome != null ? custome : new HashMap<String, String>();
    }

    public int getEventCount() {
        return eventCount;
    }

    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
    }

    public void count() {
        eventCount++;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(layout);
        sb.append(itemId);
        sb.append(operateType);
        if (custome != null) {
            Set<Map.Entry<String, String>> set = custome.entrySet();
            for (Map.Entry<String, String> entry : set) {
                sb.append(entry.getValue());
            }
        }

        return sb.toString();
    }
}
