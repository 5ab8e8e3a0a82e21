/*
 * Puts alice, bob and carol in the default world and dave in nether, with bob and dave holding
 * griefalert.admin.messages. Each test then checks which of alice's actions alert admins and land
 * in ActionLog.yml.
 */
package me.quataren.GriefAlert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GAPlayerListenerTest {
	private static final String told = "alice: [GriefAlert] Your actions, and location have been broadcasted to Administrators.\n";
	private ServerRun run;

	@Before
	public void start() throws Exception {
		run = new ServerRun();
		run.send("join alice", "join bob", "join carol", "join dave nether",
				"perm bob griefalert.admin.messages", "perm dave griefalert.admin.messages");
	}

	@After
	public void stop() {
		run.stop();
	}

	private static void assertLogged(String event) throws Exception {
		// The leading (?s).* skips the header and earlier entries, and because matches needs the
		// whole text, the event must be the file's last entry.
		assertTrue(ServerRun.read("ActionLog.yml").matches("(?s).*" + ServerRun.event("[/127.0.0.1] alice has used " + event + " at X: 3 Y: 64 Z: 5")));
	}

	@Test
	public void flintAndSteelAlertsTheAdminsOfTheWorldAndIsLogged() throws Exception {
		// Only bob is alerted: carol lacks the messages node and dave is in another world.
		assertEquals(told + "bob: [GriefAlert] alice has used flint and steel at X: 3 Y: 64 Z: 5\n",
				run.send("alice right FLINT_AND_STEEL 3 64 5"));
		// The log's wording differs from the chat alert: Flint and Steel here against flint and
		// steel there, and later a Lava Bucket against Lava Bucket.
		assertLogged("Flint and Steel");
	}

	@Test
	public void otherClicksAreNotFlagged() throws Exception {
		String before = ServerRun.read("ActionLog.yml");
		// A left click with flint and steel, a right click with the peek tool by a player without
		// the wand node, and an empty hand all do nothing.
		assertEquals("", run.send("alice left FLINT_AND_STEEL 3 64 5", "alice right GOLD_AXE 3 64 5", "alice right AIR 3 64 5"));
		assertEquals(before, ServerRun.read("ActionLog.yml"));
	}

	@Test
	public void lavaAndWaterBucketsAreFlaggedAndLogged() throws Exception {
		assertEquals(told + "bob: [GriefAlert] alice has used Lava Bucket at X: 3 Y: 64 Z: 5\n",
				run.send("alice empty LAVA_BUCKET 3 64 5"));
		assertLogged("a Lava Bucket");
		assertEquals(told + "bob: [GriefAlert] alice has used Water Bucket at X: 3 Y: 64 Z: 5\n",
				run.send("alice empty WATER_BUCKET 3 64 5"));
		assertLogged("a Water Bucket");
	}

	@Test
	public void optedOutPlayersAreNeitherAlertedAboutNorLogged() throws Exception {
		String before = ServerRun.read("ActionLog.yml");
		run.send("perm alice griefalert.admin.optout");
		assertEquals("", run.send("alice right FLINT_AND_STEEL 3 64 5", "alice empty LAVA_BUCKET 3 64 5", "alice empty WATER_BUCKET 3 64 5"));
		assertEquals(before, ServerRun.read("ActionLog.yml"));
	}
}
