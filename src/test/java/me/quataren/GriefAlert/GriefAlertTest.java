package me.quataren.GriefAlert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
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
		assertEquals("alice: usage: /report [message]\n"
				+ "alice: You do not have permission!\n"
				+ "alice: /gatp X Y Z\n", run.send("join alice", "alice /report", "alice /previous", "alice /gatp 1"));
		assertEquals("[INFO] [GriefAlert] v1.0 - Plugin Disabled.\n", run.stop());
	}
}
