package com.bralerix.datacollect.sdk.object.trace;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class InputInfo extends TraceObject {
	public int buttonValue;
	public short x;
	public short y;
	
	public InputInfo() {
		this.type = 1;
	}

	public InputInfo(int buttonValue, short x, short y, int occurTime) {
		this.type = 1;
		this.buttonValue = buttonValue;
		this.x = x;
		this.y = y;
		this.occurTimeRelative = occurTime;
	}

	public String getButtonString() {
		if (Character.charCount(buttonValue) == 1) {
			return String.valueOf((char) buttonValue);
		} else {
			return new String(Character.toChars(buttonValue));
		}
	}

	@Override
	public void output(ByteBuffer buffer) throws UnsupportedEncodingException {
		buffer.put(type);
		buffer.putInt(occurTimeRelative);
		buffer.putShort(x);
		buffer.putShort(y);
		buffer.putInt(buttonValue);
	}

	@Override
	public boolean initFromInput(ByteBuffer buffer, long time) {
		this.rawTime = time;
		occurTimeRelative = buffer.getInt();
		x = buffer.getShort();
		y = buffer.getShort();
		buttonValue = buffer.getInt();
		
		return true;
	}

	@Override
	public int getOutputLen() throws UnsupportedEncodingException {
		int len = 0;
		len += 1 + 4 + 2 + 2 + 4;
		return len;
	}
	
	@Override
	public void outputToString(StringBuilder string) {
		string.append("input:");
		
		string.append(occurTimeRelative);
		string.append(",");
		string.append(x);
		string.append(",");
		string.append(y);
		string.append(",");
		string.append(getButtonString());
		string.append(";");
	}
}
