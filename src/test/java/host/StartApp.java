package host;

import android.app.Activity;
import android.content.Intent;

import com.ellerel.aeonmall.xapp.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): the stand-in servers on 127.0.0.1, then the app from its launcher
 * under Robolectric with the real manifest, Application and resources. Each screen that the app
 * opens is opened in turn, as Android would, and what it shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.servers();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Host.launch(StartActivity.class, launcher);
        for (int i = 0; screen != null && i < 20; i++) {
            Activity shown = screen;
            screen = Host.follow(shown, false);
            System.out.println("== " + shown.getClass().getSimpleName() + ": " + Host.screenText(shown));
        }
    }
}
