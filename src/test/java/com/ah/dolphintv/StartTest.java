package com.ah.dolphintv;

import static org.junit.Assert.assertTrue;

import com.ah.dolphintv.ui.MainActivity;

import org.junit.Test;

import stubhost.Host;

public class StartTest extends AppTest {
    @Test
    public void splashGoesOnToMain() {
        host.launch();
        Host.await("main screen", () -> host.settle() instanceof MainActivity);
        assertTrue(host.top() instanceof MainActivity);
    }
}
