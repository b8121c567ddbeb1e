/*
 * Checks startup. A normal launch passes through the splash to a single login screen with a stored
 * token. When the server cannot be reached, the app shows a timeout toast, leaves the splash
 * finishing and exits with status 0.
 */
package com.valrilor.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.valrilor.seller.perference.EltPref;
import com.valrilor.seller.perference.EltPrefSettings;
import com.valrilor.seller.ui.activity.LoginActivity;
import com.valrilor.seller.ui.activity.SplashActivity;

import org.junit.Test;

import java.security.Permission;

public class StartTest extends AppTest {

    @Test
    public void splashSavesTheTokenAndOpensLogin() {
        phone.launch();
        assertTrue(phone.top() instanceof LoginActivity);
        assertEquals(1, phone.screens().size());
        // A non-empty USER_TOKEN shows the splash saved the token it received.
        assertFalse(EltPref.getSharedPreferences().getString(EltPrefSettings.USER_TOKEN.getId(), "").isEmpty());
    }

    @Test
    public void aFailingServerEndsTheSplash() throws Exception {
        serverGone();
        // Turns System.exit into a SecurityException carrying the status, so the test survives the
        // exit and can check it. checkPermission is overridden empty so nothing else is refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            phone.launch();
            fail("the app did not end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removed in finally so later tests run without it, whatever launch did.
            System.setSecurityManager(null);
        }
        // After the exit the splash is still on top but finishing, and it has shown the timeout
        // toast.
        assertEquals("网络超时，初始化信息失败，稍后重试!", phone.toast());
        assertTrue(phone.top() instanceof SplashActivity);
        assertTrue(phone.top().isFinishing());
    }
}
