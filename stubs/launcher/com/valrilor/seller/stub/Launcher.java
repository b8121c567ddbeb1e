/*
 * Stand-in for the phone that runs the app: not part of the app. The README's start command
 * runs it in Maven's own JVM (profile start), so that it reads a user's actions from standard
 * input, one a line, and prints each screen that comes up.
 */
package com.valrilor.seller.stub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        PrintStream out = new PrintStream(new java.io.FileOutputStream(java.io.FileDescriptor.out), true, "UTF-8");
        Phone phone = new Phone();
        out.println("server stand-in at " + phone.server.url());
        phone.out = out;
        phone.launch();
        show(phone, out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.trim().isEmpty()) {
                continue;
            }
            out.println("> " + line);
            String why = phone.act(line);
            if (why != null) {
                out.println("cannot: " + why);
            } else {
                show(phone, out);
            }
        }
        phone.server.stop();
    }

    /** Prints the screen, unless it was printed as it came up and has not changed since. */
    private static void show(Phone phone, PrintStream out) {
        String screen = phone.screen();
        if (!screen.equals(phone.printed)) {
            out.print(screen);
        }
        phone.printed = "";
    }
}
