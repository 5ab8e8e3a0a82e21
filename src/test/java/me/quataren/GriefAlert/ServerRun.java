package me.quataren.GriefAlert;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import standin.StandInServer;

/**
 * The stand-in server started in the test folder, with the plug-in taken from the test classpath.
 */
class ServerRun {
	static final File folder = new File("plugins/GriefAlert");

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final StandInServer server;

	/** Empties plugins/GriefAlert, writes the files given as name and text pairs, and starts. */
	ServerRun(String... files) throws IOException {
		if (folder.exists()) {
			try (Stream<java.nio.file.Path> paths = Files.walk(folder.toPath())) {
				paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		folder.getParentFile().mkdirs();
		for (int i = 0; i < files.length; i += 2) {
			folder.mkdir();
			Files.write(new File(folder, files[i]).toPath(), files[i + 1].getBytes());
		}
		server = new StandInServer(new PrintStream(printed, true));
		server.load(new URL(getClass().getResource("/plugin.yml"), "."));
	}

	/** Carries out console lines and returns what they printed. */
	String send(String... lines) {
		printed.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return printed.toString();
	}

	String stop() {
		printed.reset();
		server.stop();
		return printed.toString();
	}

	static String read(String name) throws IOException {
		return new String(Files.readAllBytes(new File(folder, name).toPath()));
	}

	/** The time line and the event line, as the listeners log an event. */
	static String event(String line) {
		return "\\[Event Time : \\d+:\\d+:\\d+[AP]M]\n" + Pattern.quote(line) + "\n";
	}
}
