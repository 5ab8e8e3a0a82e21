/*
 * Each test starts a server on a prepared plug-in folder. The tests check the files and defaults
 * written on first enable, that Settings.yml is read as given, and that day detection adds today's
 * date header only once.
 */
package me.quataren.GriefAlert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Test;

public class GriefAlertTest {
	private static final String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
	private static final String header = "~~~~~~~Date~~~~~~~\n####" + today + "\n~~~~~~~Date~~~~~~~\n";
	private ServerRun run;

	@After
	public void stop() {
		run.stop();
	}

	@Test
	public void enablingInAnEmptyFolderCreatesTheFilesAndCommands() throws Exception {
		run = new ServerRun();
		assertTrue(ServerRun.read("BlockLog.yml").startsWith(header));
		assertTrue(ServerRun.read("ActionLog.yml").startsWith(header));
		assertEquals("Automatic Day Detection: FALSE\nBroadcast Actions: TRUE\nPeek Tool: GOLD_AXE\n", ServerRun.read("Settings.yml"));
		// Alice holds no nodes, yet /report without a message gets its usage rather than a denial,
		// so that argument check comes first.
		assertEquals("alice: usage: /report [message]\n"
				+ "alice: You do not have permission!\n"
				+ "alice: /gatp X Y Z\n", run.send("join alice", "alice /report", "alice /previous", "alice /gatp 1"));
		assertEquals("[INFO] [GriefAlert] v1.0 - Plugin Disabled.\n", run.stop());
	}

	@Test
	public void settingsAreReadAsWritten() throws Exception {
		run = new ServerRun("Settings.yml", "Automatic Day Detection: FALSE\nBroadcast Actions: FALSE\nPeek Tool: STICK\n");
		String printed = run.send("join alice", "join bob", "perm bob griefalert.admin.messages", "perm bob griefalert.admin.wand",
				"alice right FLINT_AND_STEEL 3 64 5", "bob right GOLD_AXE 3 64 5", "bob left STICK 3 64 5");
		// With broadcasting off, nobody is told or alerted and GOLD_AXE no longer peeks. Bob's
		// left click with STICK still shows alice's action, so logging goes on.
		assertEquals("bob: [/127.0.0.1] alice has used Flint and Steel at X: 3 Y: 64 Z: 5\nbob's click was cancelled\n", printed);
	}

	@Test
	public void dayDetectionAppendsTodaysHeaderOnce() throws Exception {
		String lastYear = "~~~~~~~Date~~~~~~~\n####12/31/" + (Calendar.getInstance().get(Calendar.YEAR) - 1) + "\n~~~~~~~Date~~~~~~~\n";
		run = new ServerRun("BlockLog.yml", lastYear, "ActionLog.yml", lastYear,
				"Settings.yml", "Automatic Day Detection: TRUE\nBroadcast Actions: TRUE\nPeek Tool: GOLD_AXE\n");
		// Polls up to 50 times at 100 ms for today's header to be appended. It then waits 1.5 s
		// more, so that a repeated pass would have had time to write a second header.
		for (int waited = 0; waited < 50 && !ServerRun.read("ActionLog.yml").endsWith(header); waited++) {
			Thread.sleep(100);
		}
		Thread.sleep(1500);
		assertEquals(lastYear + header, ServerRun.read("BlockLog.yml"));
		assertEquals(lastYear + header, ServerRun.read("ActionLog.yml"));
	}
}
