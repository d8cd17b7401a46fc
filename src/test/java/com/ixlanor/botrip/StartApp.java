package com.ixlanor.botrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): starts the backend stand-in, launches the app's launcher as a phone would,
 * then replays the steps given in -Dsteps (separated by ';'), printing the screen and writing a PNG after each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() {
        Phone phone = new Phone().launch();
        show(phone, 0, "launch");
        String steps = System.getProperty("steps", "");
        int n = 0;
        for (String step : steps.split(";")) {
            if (step.trim().length() > 0) {
                phone.step(step);
                if (phone.top() == null) {
                    System.out.println("== " + ++n + " " + step.trim() + " -> no screen is left: the app has closed");
                    return;
                }
                show(phone, ++n, step.trim());
            }
        }
    }

    private static void show(Phone phone, int n, String step) {
        File png = phone.png(new File(String.format("target/screens/%02d.png", n)));
        System.out.println("== " + n + " " + step + " -> " + png);
        System.out.println(phone.screen());
    }
}
