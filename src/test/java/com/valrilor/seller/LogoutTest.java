/*
 * Checks both ways back to login: a confirmed logout, and a request rejected because the server no
 * longer holds the session. Either way the login screen must be the only one left, with the saved
 * credentials filled in.
 */
package com.valrilor.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.valrilor.seller.stub.SellerServer;
import com.valrilor.seller.ui.activity.LoginActivity;

import org.junit.Test;

public class LogoutTest extends AppTest {

    private void assertBackAtLogin() {
        // Only one screen may remain, so the main screen must have been finished rather than left
        // beneath login.
        assertTrue(phone.top() instanceof LoginActivity);
        assertEquals(1, phone.screens().size());
        assertEquals("seller1", text("username_edit"));
        assertEquals("123456", text("pwd_edit"));
    }

    @Test
    public void aConfirmedLogoutReturnsToLoginWithoutLoggingInAgain() {
        login("seller1", "123456");
        act("tap 取消", "tap exit_txt");
        assertEquals("确认退出登录吗？", shadowOf((AlertDialog) phone.dialog()).getMessage().toString());
        act("tap 确定");
        assertBackAtLogin();
    }

    @Test
    public void aLostSessionOnTheMainScreenReturnsToLogin() throws Exception {
        login("seller1", "123456");
        act("tap 取消", "type code_edit 5190364827", "tap search_txt");
        // A newly started server does not hold this login's session, so the detail request is
        // refused. The finally block stops that server even if act fails.
        SellerServer restarted = SellerServer.start();
        try {
            System.setProperty("seller.server", restarted.url());
            act("tap detail_txt");
        } finally {
            restarted.stop();
        }
        assertBackAtLogin();
    }
}
