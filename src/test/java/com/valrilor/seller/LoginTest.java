/*
 * Exercises the login screen. An empty field only prompts and sends nothing, and a wrong password
 * shows the server's message. A good login opens exactly one main screen, shows the hotel name and
 * stores s_id; a later launch reaches the main screen without logging in.
 */
package com.valrilor.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valrilor.seller.perference.EltPref;
import com.valrilor.seller.perference.EltPrefSettings;
import com.valrilor.seller.ui.activity.LoginActivity;
import com.valrilor.seller.ui.activity.MainActivity;

import org.junit.Test;

public class LoginTest extends AppTest {

    @Test
    public void anEmptyFieldIsAskedForAndNothingIsSent() {
        phone.launch();
        act("tap login_btn");
        // No loading dialog and the login screen still on top show that neither empty-field case
        // reached the server.
        assertEquals("请输入用户名", phone.toast());
        act("type username_edit seller1", "tap login_btn");
        assertEquals("请输入密码", phone.toast());
        assertNull(phone.dialog());
        assertTrue(phone.top() instanceof LoginActivity);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        login("seller1", "000000");
        assertEquals("用户名或密码错误", phone.toast());
        assertTrue(phone.top() instanceof LoginActivity);
        assertNull(phone.dialog());
    }

    @Test
    public void aGoodLoginOpensOneMainScreenAndLaterStartsLogInByThemselves() {
        login("seller1", "123456");
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals(1, phone.screens().size());
        assertEquals("七星海景酒店", text("hotel_name"));
        // The s_id from the server's answer for seller1 is kept under USER_S_ID.
        assertEquals("11", EltPref.getSharedPreferences().getString(EltPrefSettings.USER_S_ID.getId(), ""));

        // A second launch opens another main screen directly, so two MainActivity instances are
        // counted and one of them is on top.
        phone.launch();
        int mainScreens = 0;
        for (Activity screen : phone.screens()) {
            mainScreens += screen instanceof MainActivity ? 1 : 0;
        }
        assertEquals(2, mainScreens);
        assertTrue(phone.top() instanceof MainActivity);
    }
}
