package com.bralerix.datacollect.util;

public class FileUtilTest {
	public static void main(String[] args) {
		for (int i = 0; i < 16; i++) {
			Thread writeThread = new Thread() {
				@Override
				public void run() {
					String tmp = "";
					for (int i = 0; i < 40960; i++) {
						tmp += "+";
					}
					
					String testString = Thread.currentThread().getName() + tmp + "@\n";
					
					FileUtil.appendMethodA("test1", testString);
					FileUtil.appendMethodB("test2", testString);
				}
			};
			writeThread.start();
		}
		
	}
}
