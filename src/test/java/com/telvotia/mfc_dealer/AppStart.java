package com.telvotia.mfc_dealer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: launches the app in its host and runs the steps given in -Dsteps (separated by ";"),
 * printing each screen and saving it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost host = AppHost.launch().settle();
        show(host, 0, "start");
        String steps = System.getProperty("steps", "");
        int n = 0;
        for (String step : steps.split(";")) {
            if (step.trim().isEmpty()) continue;
            host.step(step.trim());
            show(host, ++n, step.trim());
        }
    }

    private static void show(AppHost host, int n, String step) throws Exception {
        System.out.println("== " + n + " " + step + " -> " + host.screen());
        host.screenshot(new File(String.format("target/screens/%02d.png", n)));
    }
}
