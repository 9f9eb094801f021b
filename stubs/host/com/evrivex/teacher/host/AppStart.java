// Starts the app as a device's launcher does, hosted by Robolectric against the stub server, and saves
// a picture of its first screen to target/app-start.png. Run by the README's start command.
package com.evrivex.teacher.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    static {
        System.out.println("stub server: " + Host.server().url());
    }

    @Test
    public void start() throws Exception {
        Host host = new Host();
        host.launch();
        File png = new File("target/app-start.png");
        host.screenshot(png);
        System.out.println("the app shows " + host.top().getClass().getSimpleName() + ": " + png.getAbsolutePath());
        host.kill();
    }
}
