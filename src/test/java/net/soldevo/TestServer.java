package net.soldevo;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Properties;

import javax.tools.ToolProvider;

/** Runs the stand-in web server (stubs/server) afresh, with its seed data, for the tests that reach the app's backend. */
public final class TestServer {
    private static File classes;
    private static Process process;

    public static synchronized void restart() throws Exception {
        if (process != null) {
            process.destroy();
            process.waitFor();
        }
        if (classes == null) {
            classes = Files.createTempDirectory("server").toFile();
            ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.getPath(), "stubs/server/Server.java");
            Runtime.getRuntime().addShutdownHook(new Thread(() -> process.destroy()));
        }
        String java = System.getProperty("java.home") + "/bin/java";
        process = new ProcessBuilder(java, "-cp", classes.getPath(), "Server")
                .redirectErrorStream(true).redirectOutput(new File(classes, "server.log")).start();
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
}
