package com.bralerix.datacollect.util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;

// Two ways of appending a string to a file; both hold the class lock, so
// concurrent appenders in one JVM never interleave their contents.
public class FileUtil {
	// A: FileWriter in append mode
	public static synchronized void appendMethodA(String fileName, String content) {
		try (FileWriter writer = new FileWriter(fileName, true)) {
			writer.write(content);
		} catch (IOException e) {
			// Failures are only printed, and the caller isn't told.
			e.printStackTrace();
		}
	}

	// B: RandomAccessFile, seek to the end and write
	public static synchronized void appendMethodB(String fileName, String content) {
		try (RandomAccessFile file = new RandomAccessFile(fileName, "rw")) {
			// Seeking to the current length makes this an append; "rw" alone would write over the
			// file from offset 0.
			file.seek(file.length());
			// B writes UTF-8, while the FileWriter in A uses the platform's default charset.
			file.write(content.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
