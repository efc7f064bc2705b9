package com.bralerix.datacollect.sdk.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeSet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordCreatorsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    // parses a record and checks its sorted keys
    private static JSONObject keys(String json, String expected) throws Exception {
        JSONObject o = new JSONObject(json);
        // A TreeSet sorts the keys, so the check doesn't depend on the order JSONObject keeps them
        // in.
        TreeSet<String> set = new TreeSet<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            set.add(it.next());
        }
        assertEquals(expected, set.toString());
        return o;
    }

    @Test
    public void eventRecordHoldsExtraAndNetOnlyWithWifiFlag() throws Exception {
        JSONObject o = keys(EventCreator.create(context, "o1", "main", "btn", "click", "c", "a", "lb", 3,
                Collections.singletonMap("k", "v"), new AgentArgFlag[]{AgentArgFlag.WIFI}),
                "[action, category, extra, iid, l, label, oid, otp, tp, ts, value]");
        assertEquals("event", o.getString("tp"));
        assertEquals(3, o.getInt("value"));
        JSONObject extra = keys(o.getJSONObject("extra").toString(), "[app, k, lang, na, net]");
        // The exact string also fixes the order: the caller's entries come first, then lang, na,
        // app and net. The values are those of Robolectric's default device.
        assertEquals("{\"k\":\"v\",\"lang\":\"en\",\"na\":\"US\",\"app\":\"1.0\",\"net\":\"mobile\"}", extra.toString());

        // With null optional fields and no flags, extra still holds the three device keys but no
        // net.
        o = new JSONObject(EventCreator.create(context, "o1", "main", "btn", "click", null, null, null, null, null, null));
        keys(o.getJSONObject("extra").toString(), "[app, lang, na]");
    }

    @Test
    public void otherRecordsHoldTheirKeys() throws Exception {
        JSONObject o = keys(SessionCreator.create("d", "o", 1, 5, 4, "s", Collections.singletonMap(1, "Main")),
                "[dur, ets, name, oid, sp, sts, tp, ts]");
        assertEquals("session", o.getString("tp"));
        // The integer map keys come out as JSON strings.
        assertEquals("{\"1\":\"Main\"}", o.getString("sp"));

        o = keys(ActivityCreator.create("d", "o", 1, 5, 4, "Main"), "[dur, ets, name, oid, sts, tp, ts]");
        assertEquals("activity", o.getString("tp"));

        o = keys(AdCreator.create("o", "ad1", "main", "splash", "show", Collections.singletonMap("k", "v")),
                "[aid, cl, extra, oid, pl, ts, ttp]");
        assertEquals("v", o.getJSONObject("extra").getString("k"));
        // A null extra map leaves the extra key out entirely.
        keys(AdCreator.create("o", "ad1", "main", "splash", "show", null), "[aid, cl, oid, pl, ts, ttp]");

        o = keys(ErrorCreator.create(context, "trace", "e1", "crash"),
                "[agent, app, eid, etp, model, na, os, st, tp, ts]");
        assertEquals("error", o.getString("tp"));
        assertFalse(o.getString("agent").isEmpty());

        // The values of chooseInfo stay numbers, while its keys become strings.
        o = keys(ChooseCreator.create("d", "o", Collections.singletonMap(1, 2)), "[chooseInfo, oid, tp, ts]");
        assertEquals("choose", o.getString("tp"));
        assertEquals("{\"1\":2}", o.getString("chooseInfo"));

        keys(WordCreator.create("app", "hi", "720x1280", "en"), "[application, lang_pos, size, ts, word]");
        // A null size drops the size key.
        keys(WordCreator.create("app", "hi", null, "en"), "[application, lang_pos, ts, word]");
    }
}
