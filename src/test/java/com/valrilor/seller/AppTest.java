/*
 * Robolectric base for end-to-end tests: before each test a fresh Phone drives the app against the
 * server it holds, and that server is stopped after the test. Helpers send text actions to the
 * phone, log in through the login screen, and read a view's text or visibility. post talks to the
 * server directly as a second device of the seller would. The seller.server system property
 * selects the server the app calls; serverGone and several tests reassign it.
 */
package com.valrilor.seller;

import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.elt.framework.uitls.MD5;
import com.valrilor.seller.stub.Phone;
import com.valrilor.seller.stub.SellerServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Runs the app on a phone stand-in against the server stand-in, as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Phone phone;

    @Before
    public void startPhone() throws IOException {
        phone = new Phone();
    }

    @After
    public void stopServer() {
        phone.server.stop();
    }

    protected void act(String... actions) {
        for (String action : actions) {
            // Each action must make act return null. Otherwise the test fails, with the action
            // string as the failure message.
            assertNull(action, phone.act(action));
        }
    }

    protected void login(String user, String password) {
        phone.launch();
        // Actions are a verb, a view id or label, and then any text to type.
        act("type username_edit " + user, "type pwd_edit " + password, "tap login_btn");
    }

    /** Points the app at a server that has stopped, until the property is set back. */
    protected void serverGone() throws IOException {
        SellerServer gone = SellerServer.start();
        gone.stop();
        System.setProperty("seller.server", gone.url());
    }

    protected String text(String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    protected boolean shown(String id) {
        View view = phone.view(id);
        return view != null && view.isShown();
    }

    /** What another device of the seller sends to the server: a token, then each call. */
    protected String post(String token, String... params) throws IOException {
        // Seconds since the epoch; the same value is sent as time and mixed into the token hash.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        StringBuilder form = new StringBuilder("com=com_appService&client=2&time=" + time);
        // With no token the request asks for createToken. With one, it sends MD5(token + time)
        // rather than the raw token.
        form.append(token == null ? "&method=createToken" : "&token=" + MD5.md5(token + time));
        // params alternate name and value, so an odd count throws on the last name. Only values
        // are URL-encoded.
        for (int i = 0; i < params.length; i += 2) {
            form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(phone.server.url() + "/app/index.php").openConnection();
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
