package com.bralerix.datacollect.sdk.object.trace;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

// Base of the word trace objects; type: 1 input, 2 choose, 3 slide
public abstract class TraceObject {
	/**
	 * 0 means no type is set.
	 */
	protected byte type = 0;
	/**
	 * Relative to rawTime, so it fits in an int: a rawTime of 1000 plus 5 gives the absolute time
	 * 1005.
	 */
	protected int occurTimeRelative = 0;	// ms after the trace began
	protected long rawTime = 0;	// the trace's begin timestamp

	public abstract void output(ByteBuffer buffer) throws UnsupportedEncodingException;

	public abstract boolean initFromInput(ByteBuffer buffer, long time);

	public abstract int getOutputLen() throws UnsupportedEncodingException;

	public abstract void outputToString(StringBuilder string);
}
