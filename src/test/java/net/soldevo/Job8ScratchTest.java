package net.soldevo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.soldevo.ui.user.UserSignInActivity;
import net.soldevo.ui.dashboard.DashboardActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Job8ScratchTest {
    @BeforeClass
    public static void startServer() throws Exception { TestServer.restart(); }

    static void idle(java.util.function.BooleanSupplier c) throws Exception {
        for (int i = 0; i < 100 && !c.getAsBoolean(); i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20); }
    }

    static View byText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View r = byText(((ViewGroup) v).getChildAt(i), text); if (r != null) return r; }
        return null;
    }

    @Test
    public void signIn() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UserSignInActivity.class);
        intent.putExtra("after_login_activity", DashboardActivity.class);
        UserSignInActivity a = Robolectric.buildActivity(UserSignInActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.etxEmail)).setText("sara@example.com");
        ((EditText) a.findViewById(R.id.etxPassword)).setText("sara123");
        byText(a.getWindow().getDecorView(), a.getString(R.string.user_sign_in)).performClick();
        idle(() -> App.userPreference.id != null);
        System.out.println("ID=" + App.userPreference.id + " toast=" + ShadowToast.getTextOfLatestToast());
        System.out.println("next=" + shadowOf(a).getNextStartedActivity() + " finishing=" + a.isFinishing());
    }
}
