package com.bralerix.datacollect.sdk.object;

// Optional flags a caller passes to EventCreator
public enum AgentArgFlag {
    /**
     * Without this flag EventCreator leaves "net" out of the record's extra.
     */
    WIFI // add the network type to the record
}
