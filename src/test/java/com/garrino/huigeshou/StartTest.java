package com.garrino.huigeshou;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;

public class StartTest extends AppTestBase {
    @Test
    public void launcherReachesMain() {
        MainActivity main = launchMain();
        assertNotNull(main);
    }
}
