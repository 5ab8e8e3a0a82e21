/*
 * Prewrites both logs with lines at 3 64 5 and near misses such as X: 53, X: 13, X: -3 and Z: 55.
 * Bob, holding the wand node, must get the newest exact match: a right click reads BlockLog.yml,
 * and a left click reads ActionLog.yml and is cancelled.
 */
package me.quataren.GriefAlert;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class ToolListenerTest {
	private ServerRun run;

	@After
	public void stop() {
		run.stop();
	}

	@Test
	public void peekToolShowsTheNewestLineOfExactlyTheClickedBlock() throws Exception {
		run = new ServerRun("BlockLog.yml", "[/127.0.0.1] a has placed DIRT at X: 3 Y: 64 Z: 5\n"
				+ "[/127.0.0.1] a has broken DIRT at X: 3 Y: 64 Z: 5\n"
				+ "[/127.0.0.1] a has placed TNT at X: 53 Y: 64 Z: 25\n"
				+ "[/127.0.0.1] a has placed TNT at X: 13 Y: 64 Z: 5\n"
				+ "[/127.0.0.1] a has placed TNT at X: -3 Y: 64 Z: 5\n"
				+ "[/127.0.0.1] a has placed TNT at X: 3 Y: 64 Z: 55\n",
				"ActionLog.yml", "[/127.0.0.1] a has used Flint and Steel at X: 3 Y: 64 Z: 5\n"
				+ "[/127.0.0.1] a has used a Lava Bucket at X: 3 Y: 64 Z: 55\n");
		run.send("join bob", "join carol", "perm bob griefalert.admin.wand");
		// Of the two DIRT lines at 3 64 5, only the later broken one is shown.
		assertEquals("bob: [/127.0.0.1] a has broken DIRT at X: 3 Y: 64 Z: 5\n"
				+ "bob: [/127.0.0.1] a has used Flint and Steel at X: 3 Y: 64 Z: 5\n"
				+ "bob's click was cancelled\n", run.send("bob right GOLD_AXE 3 64 5", "bob left GOLD_AXE 3 64 5"));
		assertEquals("bob: [GriefAlert] No Information Found!\n"
				+ "bob: [GriefAlert] No Information Found!\n"
				+ "bob's click was cancelled\n", run.send("bob right GOLD_AXE 4 64 4", "bob left GOLD_AXE 4 64 4"));
		// Carol lacks the wand node and STICK is not the default tool, so nothing prints.
		assertEquals("", run.send("carol right GOLD_AXE 3 64 5", "carol left GOLD_AXE 3 64 5", "bob right STICK 3 64 5"));
	}
}
