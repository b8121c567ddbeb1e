/*
 * Drives code lookup on the main screen as seller1. It checks the result panel for an unused, an
 * expired and an unknown code, a redemption, and a code another device redeemed first. It also
 * covers the order detail, with used codes struck through, and a detail request to an unreachable
 * server.
 */
package com.valrilor.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valrilor.seller.ui.activity.MainActivity;
import com.valrilor.seller.ui.activity.OrderDetailActivity;

import org.junit.Test;

/** Looking up a code, redeeming it and opening its order from the result panel. */
public class CodeTest extends AppTest {

    private void search(String code) {
        act("type code_edit " + code, "tap search_txt");
    }

    @Test
    public void aCodeIsLookedUp() {
        login("seller1", "123456");
        // 取消 closes the update offer that follows login. A search with an empty field then only
        // raises a toast and leaves the result panel hidden.
        act("tap 取消", "tap search_txt");
        assertEquals("请输入团购码", phone.toast());
        assertFalse(shown("result_layout"));

        // On the server this code is unused and belongs to order QX20261201002, so the confirm
        // button is offered.
        search("5190364827");
        assertEquals("QX20261201002", text("order_no_txt"));
        assertEquals("5190364827", text("code_txt"));
        assertEquals("未使用", text("status_txt"));
        assertTrue(shown("confirm_btn"));

        // An expired code is shown with its status but without the confirm button.
        search("4610275839");
        assertEquals("已过期", text("status_txt"));
        assertFalse(shown("confirm_btn"));

        search("9517340268");
        assertEquals("团购码不存在", phone.toast());
    }

    @Test
    public void aCodeIsRedeemedOnce() throws Exception {
        login("seller1", "123456");
        act("tap 取消");
        // Redeeming switches the status to used, fills in the date and hides the confirm button.
        search("7403918265");
        act("tap confirm_btn");
        assertEquals("已经确认", phone.toast());
        assertEquals("已使用", text("status_txt"));
        assertFalse(text("date_txt").isEmpty());
        assertFalse(shown("confirm_btn"));

        search("8265017394");
        // A second device creates its own token, logs in with the MD5 of the password and redeems
        // ticket 5005 server-side. The app's later confirm must then report the code as already
        // used, as the test expects 5005 to be the code just searched.
        String token = JSON.parseObject(post(null, "device", "counter-2")).getJSONObject("datalist").getString("token");
        post(token, "app_com", "com_appgpassport", "task", "app_dologin", "ID", "seller1", "PWD", com.elt.framework.uitls.MD5.md5("123456"));
        post(token, "app_com", "com_mg", "task", "app_editTicket", "ticid", "5005");
        act("tap confirm_btn");
        assertEquals("该团购码已使用", phone.toast());
    }

    @Test
    public void theOrderOfACodeIsShownWithItsUsedCodesStruckThrough() {
        login("seller1", "123456");
        act("tap 取消");
        search("5190364827");
        act("tap detail_txt");
        assertTrue(phone.top() instanceof OrderDetailActivity);
        assertEquals("订单编号: QX20261201002", text("order_no_txt"));
        ListView codes = phone.view("code_lv");
        assertEquals(2, codes.getCount());
        // Row 1 holds the used code 5190364835 and must carry the strike-through paint flag; row 0
        // must have it clear.
        TextView used = codes.getAdapter().getView(1, null, codes).findViewById(R.id.code_txt);
        assertEquals("5190364835", used.getText().toString());
        assertTrue((used.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        TextView unused = codes.getAdapter().getView(0, null, codes).findViewById(R.id.code_txt);
        assertEquals(0, unused.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Test
    public void theDetailLinkOpensTheOrderOfTheCodeShown() {
        login("seller1", "123456");
        act("tap 取消");
        search("5190364827");
        // After two searches the detail link must follow the latest result, so it opens
        // QX20261203003 rather than the first code's order.
        search("4610275839");
        act("tap detail_txt");
        assertEquals("订单编号: QX20261203003", text("order_no_txt"));
    }

    @Test
    public void aFailingOrderClosesItsDialog() throws Exception {
        login("seller1", "123456");
        act("tap 取消");
        search("5190364827");
        // With the server gone the detail request fails. No dialog may be left open, and the main
        // screen stays on top.
        serverGone();
        act("tap detail_txt");
        assertNull(phone.dialog());
        assertTrue(phone.top() instanceof MainActivity);
    }
}
