package net.soldevo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garsarel.entity.JsonResult;
import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.garsarel.helper.Convert;

import cz.msebera.android.httpclient.Header;

import net.soldevo.controller.UserController;
import net.soldevo.controller.UserPreferenceController;
import net.soldevo.entity.User;

import org.robolectric.RuntimeEnvironment;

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

    /** Signs in through the app's own UserController and stores the user, as the sign-in screen does. */
    public static void signIn(String email, String password) throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        new UserController(app).webSignIn(email, password, new JsonResultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {
                try {
                    new UserPreferenceController(app).saveAndLoad(Convert.jsonObjectToEntity(jsonResult.data, User.class));
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            }
        });
        waitFor(() -> email.equals(App.userPreference.email));
        assertEquals(email, App.userPreference.email);
    }
}
