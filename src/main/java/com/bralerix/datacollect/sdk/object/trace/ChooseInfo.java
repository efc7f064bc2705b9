package com.bralerix.datacollect.sdk.object.trace;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Vector;

public class ChooseInfo extends TraceObject {
	private byte chooseIndex = 0; // 选中的候选词index
	private boolean isExtend = false; // 是否是扩展候选词
	private Vector<String> candidateWords = new Vector<String>(); // 候选词列表
	
	public ChooseInfo() {
		this.type = 2;
	}
	
	public ChooseInfo(byte chooseIndex, boolean isExtend, Vector<String> candidateWords, int occurTime) {
		this.type = 2;
		this.chooseIndex = chooseIndex;
		this.isExtend = isExtend;
		this.candidateWords = candidateWords;
		this.occurTimeRelative = occurTime;
	}
	
	public int getChooseIndex() {
		return chooseIndex;
	}
	
	public boolean isExtend() {
		return isExtend;
	}
	
	public Vector<String> getCandidateWords() {
		return candidateWords;
	}
	
	@Override
	public void output(ByteBuffer buffer) throws UnsupportedEncodingException {
		buffer.put(type);
		buffer.putInt(occurTimeRelative);
		buffer.put(chooseIndex);
		buffer.put((byte)(isExtend ? 1 : 0));
		buffer.putShort((short)candidateWords.size());
		for (String word : candidateWords) {
			byte[] bytes = word.getBytes("UTF8");
			short len = (short)bytes.length;
			if (bytes.length > Short.MAX_VALUE) {
				buffer.putShort((short)0); // 超过32767，写0
			}
			else {
				buffer.putShort(len);
				buffer.put(bytes);
			}
		}
	}

	@Override
	public boolean initFromInput(ByteBuffer buffer, long time) {
		this.rawTime = time;
		occurTimeRelative = buffer.getInt();
		chooseIndex = buffer.get();
		byte isExtendInt = buffer.get();
		if (isExtendInt == 0)
			isExtend = false;
		else if (isExtendInt == 1)
			isExtend = true;
		short size = buffer.getShort();
		candidateWords.clear();
		for (int i = 0; i < size; i++) {
			short len = buffer.getShort();
			byte[] bytes = new byte[len];
			buffer.get(bytes);
			try {
				candidateWords.add(new String(bytes, "UTF8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
		return true;
	}
	
	@Override
	public int getOutputLen() throws UnsupportedEncodingException {
		int len = 0;
		for (String word : candidateWords) {
			byte[] bytes = word.getBytes("UTF8");
			if (bytes.length > Short.MAX_VALUE) {
				len += 2;
			}
			else {
				len += 2 + bytes.length;
			}
		}
		len += 1 + 4 + 1 + 1 + 2;
		return len;
	}
	
	@Override
	public void outputToString(StringBuilder string) {
		string.append("choose:");
		
		string.append(occurTimeRelative);
		string.append(",");
		string.append(chooseIndex);
		string.append(",");
		string.append(isExtend);
		for (String word : candidateWords) {
			string.append(",");
			string.append(word);
		}
		string.append(";");
	}
}
