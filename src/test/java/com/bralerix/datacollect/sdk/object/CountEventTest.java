package com.bralerix.datacollect.sdk.object;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

public class CountEventTest {
    @Test
    public void countsAndJoinsLayoutItemTypeAndExtraValues() {
        CountEvent event = new CountEvent("main", "btn", "click", Collections.singletonMap("k", "v"));
        event.count();
        event.count();
        assertEquals(2, event.getEventCount());
        // toString joins layout, item, type and the extra values with no separator; a null map
        // adds nothing.
        assertEquals("mainbtnclickv", event.toString());
        assertEquals("mainbtnclick", new CountEvent("main", "btn", "click", null).toString());
    }
}
