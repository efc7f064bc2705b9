package com.bralerix.datacollect.sdk.object.trace;

import com.bralerix.datacollect.sdk.common.CommonUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class TraceObjects {
	private long beginTimestamp = 0;	// 起始毫秒时间戳
	private List<TraceObject> traceObjects = null;
	
	public TraceObjects() {
		
	}
	
	public long getBeginTimestamp() {
		return beginTimestamp;
	}
	
	public List<TraceObject> getTraceObjects() {
		return traceObjects;
	}
	
	public void addTraceObject(TraceObject traceObject) {
		traceObjects.add(traceObject);
	}
	
	public void addTraceObjects(TraceObjects traceObjects) {
		if (traceObjects == null)
			return ;
		for (TraceObject traceObject : traceObjects.getTraceObjects()) {
			addTraceObject(traceObject);
		}
	}
	
	public void init() {
		beginTimestamp = CommonUtil.getTimestamp();
		traceObjects = new ArrayList<TraceObject>();
	}
	
	public void clear() {
		beginTimestamp = 0;
		traceObjects = null;
	}
	
	/**
	 * 序列化
	 * @return	序列化数据
	 * @throws IOException 
	 */
	public byte[] output() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8];
		ByteBuffer byteBuffer = ByteBuffer.wrap(buffer);
		
		byteBuffer.putLong(beginTimestamp);
		out.write(buffer);
		
		for (TraceObject traceObject : traceObjects) {
			try {
				int len = traceObject.getOutputLen();
				buffer = new byte[len];
				byteBuffer = ByteBuffer.wrap(buffer);
				traceObject.output(byteBuffer);
				((Buffer) byteBuffer).flip();
				out.write(buffer, 0, byteBuffer.remaining());
			}
			catch (Exception e) {
				e.printStackTrace();
				CommonUtil.printErrorLog("word trace", e.getMessage());
			}
		}
		return out.toByteArray();
	}
	
	/**
	 * 反序列化
	 * @param input 输入
	 */
	public void initFromInput(byte[] input) {
		ByteBuffer buffer = ByteBuffer.wrap(input);
		beginTimestamp = buffer.getLong();
		traceObjects.clear();
		while (buffer.remaining() > 0) {
			byte type = buffer.get();
			if (type == 1) {
				InputInfo inputInfo = new InputInfo();
				inputInfo.initFromInput(buffer, beginTimestamp);
				addTraceObject(inputInfo);
			}
			else if (type == 2) {
				ChooseInfo chooseInfo = new ChooseInfo();
				chooseInfo.initFromInput(buffer, beginTimestamp);
				addTraceObject(chooseInfo);
			}
			else if (type == 3) {
				SlideInfo slideInfo = new SlideInfo();
				slideInfo.initFromInput(buffer, beginTimestamp);
				addTraceObject(slideInfo);
			}
			else {
				// unknown type, stop parsing
				break;
			}
		}
	}
	
	/**
	 * 序列化成字符串
	 * @return	序列化数据
	 */
	public String outputToString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("wordTrace:");
		stringBuilder.append(beginTimestamp);
		stringBuilder.append(";");
		for (TraceObject traceObject : traceObjects) {
			traceObject.outputToString(stringBuilder);
		}
		return stringBuilder.toString();
	}
	
	public static void main(String[] args) {
	}
}
