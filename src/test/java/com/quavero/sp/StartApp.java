package com.quavero.sp;

import backend.VoteBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, left out of the default test run: starts the backend stand-in,
 * launches the app from its launcher entry in Robolectric and prints the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        VoteBackend backend = VoteBackend.start();
        MainActivity main = AppTest.launch();
        System.out.println("foreground activity: " + main.getClass().getName());
        System.out.println("shows: " + AppTest.texts(main.getWindow().getDecorView()));
        backend.stop();
    }
}
