/*
 * Each test starts a fresh server with alice and bob in the default world and carol in nether. It
 * then checks one command for a player holding its node and for bob, who holds none.
 */
package me.quataren.GriefAlert;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GACommandManagerTest {
	private static final String denied = "bob: You do not have permission!\n";
	private ServerRun run;

	@Before
	public void start() throws Exception {
		run = new ServerRun();
		run.send("join alice", "join bob", "join carol nether");
	}

	@After
	public void stop() {
		run.stop();
	}

	@Test
	public void previousTeleportsToTheLastFlaggedBlock() {
		run.send("perm alice griefalert.commands.previous");
		// Nothing has been flagged yet, so there is no spot to return to.
		assertEquals("alice: [GriefAlert] Could not locate a grief.\n", run.send("alice /previous"));
		run.send("carol empty LAVA_BUCKET 3 60 5");
		// Alice starts in the default world yet lands in nether, where carol emptied the lava.
		assertEquals("alice teleported to X: 3 Y: 60 Z: 5 in nether\nalice: [GriefAlert] Teleported to potential scene of crime\n",
				run.send("alice /previous"));
		assertEquals(denied, run.send("bob /previous"));
	}

	@Test
	public void gatpTeleportsWithinTheOwnWorld() {
		run.send("perm carol griefalert.commands.gatp");
		assertEquals("carol teleported to X: 10 Y: 70 Z: -5 in nether\ncarol: [GriefAlert] Teleported to coordinates.. Enjoy!\n",
				run.send("carol /gatp 10 70 -5"));
		assertEquals("carol: /gatp X Y Z\n", run.send("carol /gatp 10"));
		// For /gatp the denial is followed by the usage line, unlike /previous and /report.
		assertEquals(denied + "bob: /gatp X Y Z\n", run.send("bob /gatp 1 2 3"));
	}

	@Test
	public void reportAlertsTheReportersWorldAndIsFiled() throws Exception {
		run.send("perm alice griefalert.commands.report");
		// Only bob, in alice's world, gets the alert; carol in nether does not.
		assertEquals("alice: [GriefAlert] Thank you for reporting a crime! We will look into it shortly.\n"
				+ "bob: [GriefAlert] alice has reported a griefing!\n", run.send("alice /report broke my house"));
		// The coordinates are the reporter's own position, 0 64 0, where every player joins.
		assertEquals("alice Reported: broke my house [Near Coordinates] X: 0 Y: 64 Z: 0\n", ServerRun.read("GriefReports.txt"));
		assertEquals(denied, run.send("bob /report look"));
	}
}
