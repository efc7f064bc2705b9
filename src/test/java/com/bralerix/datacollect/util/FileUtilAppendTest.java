package com.bralerix.datacollect.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilAppendTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// runs the FileUtilTest program in a temp dir; its JVM ends when all 16 threads have written
	@Test
	public void sixteenThreadsAppendWholeLinesThroughBothMethods() throws Exception {
		// The child JVM gets FileUtil's own code location as its class path.
		String classes = new File(FileUtil.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		// It runs in the temp folder, so the relative names test1 and test2 are created there.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classes,
				FileUtilTest.class.getName()).directory(folder.getRoot()).inheritIO().start();
		assertEquals(0, process.waitFor());
		for (String name : new String[]{"test1", "test2"}) {
			List<String> lines = Files.readAllLines(new File(folder.getRoot(), name).toPath(), StandardCharsets.UTF_8);
			assertEquals(16, lines.size());
			Set<String> threads = new HashSet<String>();
			for (String line : lines) {
				// A whole line is one thread name, then 40960 plus signs, then @; any interleaved
				// write breaks this pattern.
				assertTrue(name + " holds a broken line", line.matches("Thread-\\d+\\+{40960}@"));
				threads.add(line.substring(0, line.indexOf('+')));
			}
			// 16 different names means every thread wrote exactly once.
			assertEquals(16, threads.size());
		}
	}
}
