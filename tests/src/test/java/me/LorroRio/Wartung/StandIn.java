/*
 * Runs the named host class in a child JVM with one part's built jar copied into a per-test
 * temporary plugins folder, then feeds it typed lines and collects everything it prints.
 * Subclasses fix the part and host names, and each test calls run.
 */
package me.LorroRio.Wartung;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import org.junit.jupiter.api.io.TempDir;

/** Starts a stand-in host as the README does, with a part's built jar in its plugins folder. */
abstract class StandIn {

    private final String part;
    private final String host;

    @TempDir
    Path plugins;

    StandIn(String part, String host) {
        this.part = part;
        this.host = host;
    }

    /** Once the host is ready, makes the edit and types the lines; gives back all that the host printed. */
    String run(Callable<?> edit, String... lines) throws Exception {
        Path target = Paths.get("..", part, "target");
        Files.copy(target.resolve(part + ".jar"), Files.createDirectories(plugins).resolve(part + ".jar"), StandardCopyOption.REPLACE_EXISTING);
        Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-Dfile.encoding=UTF-8", "-cp",
                Files.readString(target.resolve("classpath")), "standin." + host, plugins.toString()).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), UTF_8));
        StringBuilder printed = new StringBuilder();
        // Stops at the Ready line, which is not recorded; if output ends first, the edit and input
        // still follow.
        for (String line = out.readLine(); line != null && !line.equals("Ready"); line = out.readLine()) {
            printed.append(line).append('\n');
        }
        edit.call();
        process.getOutputStream().write(String.join("\n", lines).concat("\n").getBytes(UTF_8));
        // Closing stdin tells the host that input has ended; without it, reading the rest of the
        // output could block forever.
        process.getOutputStream().close();
        out.lines().forEach(line -> printed.append(line).append('\n'));
        // A non-zero exit fails the test, with all printed output as the message.
        assertEquals(0, process.waitFor(), printed.toString());
        return printed.toString();
    }

    String config() throws Exception {
        return Files.readString(plugins.resolve("Wartung/config.yml"));
    }

    /** An edit of config.yml on disk. */
    Callable<?> edit(String from, String to) {
        // Replaces every occurrence; if from is absent, the file is rewritten unchanged.
        return () -> Files.writeString(plugins.resolve("Wartung/config.yml"), config().replace(from, to));
    }
}
