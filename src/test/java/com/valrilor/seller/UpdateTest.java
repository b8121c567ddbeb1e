/*
 * After login the server offers version 2.0 in a prompt. Accepting it closes the dialog, and the
 * download must leave a non-empty seller-2.apk in the app's files directory. DownloadService names
 * its file after the URL's last path segment.
 */
package com.valrilor.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;

import java.io.File;

public class UpdateTest extends AppTest {

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() {
        login("seller1", "123456");
        AlertDialog dialog = (AlertDialog) phone.dialog();
        assertEquals("温馨提示", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("您有新版本2.0"));
        act("tap 确定");
        assertNull(phone.dialog());
        File apk = new File(phone.app.getFilesDir(), "seller-2.apk");
        assertTrue(apk.length() > 0);
    }
}
