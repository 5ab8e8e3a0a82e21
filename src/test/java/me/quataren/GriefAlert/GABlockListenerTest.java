/*
 * Checks both ends of block logging in one run. Bob's TNT placement and STONE break are appended
 * after the date header, and opted-out carol's DIRT leaves no line. So bob's wand right-click
 * finds the TNT line at 5 64 7 and nothing at 1 64 1.
 */
package me.quataren.GriefAlert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class GABlockListenerTest {
	private ServerRun run;

	@After
	public void stop() {
		run.stop();
	}

	@Test
	public void placedAndBrokenBlocksAreLoggedForThePeekTool() throws Exception {
		run = new ServerRun();
		String header = ServerRun.read("BlockLog.yml");
		assertEquals("bob: [/127.0.0.1] bob has placed TNT at X: 5 Y: 64 Z: 7\nbob: [GriefAlert] No Information Found!\n",
				run.send("join bob", "join carol", "perm bob griefalert.admin.wand", "perm carol griefalert.admin.optout",
						"bob place TNT 5 64 7", "bob break STONE 9 63 9", "carol place DIRT 1 64 1",
						"bob right GOLD_AXE 5 64 7", "bob right GOLD_AXE 1 64 1"));
		// The header is read before any event, so the pattern demands the two events directly
		// after it.
		assertTrue(ServerRun.read("BlockLog.yml").matches(java.util.regex.Pattern.quote(header)
				+ ServerRun.event("[/127.0.0.1] bob has placed TNT at X: 5 Y: 64 Z: 7")
				+ ServerRun.event("[/127.0.0.1] bob has broken STONE at X: 9 Y: 63 Z: 9")));
	}
}
