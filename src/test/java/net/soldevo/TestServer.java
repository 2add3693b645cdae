package net.soldevo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import javax.tools.ToolProvider;

/** Runs the stand-in web server (stubs/server) afresh, with its seed data, for the tests that reach the app's backend. */
public final class TestServer {

    public static synchronized void restart() throws Exception {
        // Robolectric loads this class once per sandbox, so the server is kept where every sandbox of the JVM sees it.
        Properties shared = System.getProperties();
        Process old = (Process) shared.get("soldevo.server");
        if (old != null) {
            old.destroy();
            old.waitFor();
        }
        File classes = (File) shared.get("soldevo.server.classes");
        if (classes == null) {
            classes = Files.createTempDirectory("server").toFile();
            ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.getPath(), "stubs/server/Server.java");
            shared.put("soldevo.server.classes", classes);
        }
        String java = System.getProperty("java.home") + "/bin/java";
        Process process = new ProcessBuilder(java, "-cp", classes.getPath(), "Server")
                .redirectErrorStream(true).redirectOutput(new File(classes, "server.log")).start();
        shared.put("soldevo.server", process);
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        Properties properties = new Properties();
        try (Reader reader = new FileReader("src/main/assets/framework_release.properties")) {
            properties.load(reader);
        }
        int port = new URL(properties.getProperty("web_server_base_url")).getPort();
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("the stand-in server did not start");
    }

    /** Lets the main looper run, where the server's replies arrive, until the condition holds or about two seconds pass. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
