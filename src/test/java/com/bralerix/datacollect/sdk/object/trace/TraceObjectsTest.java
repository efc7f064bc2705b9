package com.bralerix.datacollect.sdk.object.trace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class TraceObjectsTest {
	private static TraceObjects read(byte[] bytes) {
		// init() comes before reading, just as it does before writing.
		TraceObjects trace = new TraceObjects();
		trace.init();
		trace.initFromInput(bytes);
		return trace;
	}

	@Test
	public void traceIsReadBackAndWrittenAgainAsTheSameBytes() throws Exception {
		TraceObjects trace = new TraceObjects();
		trace.init();
		trace.addTraceObject(new InputInfo('a', (short) 10, (short) 20, 5));
		// "héllo" has a two-byte UTF-8 character, so its byte length and char length differ.
		trace.addTraceObject(new ChooseInfo((byte) 1, true, new Vector<String>(Arrays.asList("hi", "héllo")), 9));
		trace.addTraceObject(new SlideInfo(2, new int[]{1, 2}, new int[]{3, 4}, new int[]{0, 7}, 12, (short) 30, "ab".getBytes("UTF8")));
		byte[] bytes = trace.output();

		// an unknown type byte after the three objects stops the parsing
		byte[] withUnknown = Arrays.copyOf(bytes, bytes.length + 2);
		// 9 isn't one of the types 1 to 3.
		withUnknown[bytes.length] = 9;
		withUnknown[bytes.length + 1] = 1;
		TraceObjects back = read(withUnknown);
		assertEquals(3, back.getTraceObjects().size());
		assertEquals(trace.outputToString(), back.outputToString());
		// The trace is written back byte for byte; the unknown trailing bytes are dropped.
		assertArrayEquals(bytes, back.output());
	}

	@Test
	public void candidateOver32767BytesIsWrittenEmpty() throws Exception {
		// 40000 one-byte characters are more than the 32767 that a signed short length can hold.
		char[] longWord = new char[40000];
		Arrays.fill(longWord, 'a');
		TraceObjects trace = new TraceObjects();
		trace.init();
		trace.addTraceObject(new ChooseInfo((byte) 0, false, new Vector<String>(Arrays.asList(new String(longWord), "ok")), 4));
		TraceObjects back = read(trace.output());
		// The long candidate reads back empty, and "ok" after it still parses, so the written
		// length stays in step with the bytes.
		assertEquals("wordTrace:" + trace.getBeginTimestamp() + ";choose:4,0,false,,ok;", back.outputToString());
	}
}
