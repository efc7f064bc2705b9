package com.bralerix.datacollect.sdk.object.trace;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class SlideInfo extends TraceObject {
	private int pointSize = 0;	// 轨迹点数
	private int[] x = null;
	private int[] y = null;
	private int[] time = null;
	private short duration = 0;
	private byte[] slideWord = null;
	
	public SlideInfo() {
		this.type = 3;
	}
	
	public SlideInfo(int pointSize, int[] x, int[] y, int[] time, int occurTime, short duration, byte[] slideWord) {
		this.type = 3;
		this.pointSize = pointSize;
		this.x = x;
		this.y = y;
		this.time = time;
		this.occurTimeRelative = occurTime;
		this.duration = duration;
		this.slideWord = slideWord;
	}
	
	@Override
	public void output(ByteBuffer buffer) throws UnsupportedEncodingException {
		buffer.put(type);
		buffer.putInt(occurTimeRelative);
		buffer.putShort(duration);
		buffer.putShort((short)slideWord.length);
		buffer.put(slideWord);
		buffer.putShort((short)pointSize);
		for (int i = 0; i < pointSize; i++) {
			buffer.putShort((short)x[i]);
			buffer.putShort((short)y[i]);
			buffer.putShort((short)time[i]);
		}
	}
	
	@Override
	public boolean initFromInput(ByteBuffer buffer, long time) {
		this.rawTime = time;
		occurTimeRelative = buffer.getInt();
		duration = buffer.getShort();
		short wordLen = buffer.getShort();
		slideWord = new byte[wordLen];
		buffer.get(slideWord);
		pointSize = buffer.getShort();
		x = new int[pointSize];
		y = new int[pointSize];
		this.time = new int[pointSize];
		for (int i = 0; i < pointSize; i++) {
			x[i] = buffer.getShort();
			y[i] = buffer.getShort();
			this.time[i] = buffer.getShort();
		}
		return true;
	}
	
	@Override
	public int getOutputLen() throws UnsupportedEncodingException {
		int len = 0;
		for (int i = 0; i < pointSize; i++) {
			len += 6;
		}
		len += 2 + slideWord.length + 1 + 4 + 2 + 2;
		return len;
	}
	
	@Override
	public void outputToString(StringBuilder string) {
		string.append("slide:");
		
		string.append(occurTimeRelative);
		string.append(",");
		string.append(duration);
		for (int i = 0; i < pointSize; i++) {
			string.append(",");
			string.append(x[i]);
			string.append(",");
			string.append(y[i]);
			string.append(",");
			string.append(time[i]);
		}
		string.append(";");
	}
	
	public class MyPoint {
		short x;
		short y;
	}
}
