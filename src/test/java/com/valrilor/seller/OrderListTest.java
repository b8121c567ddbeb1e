/*
 * Drives seller1's order list. It covers paging newest first, date filters and pull-to-refresh,
 * and opening a row's order. It also covers error views and retries when the server is gone,
 * leftovers in reused rows, a missing network, and a lost session sending the user back to login.
 */
package com.valrilor.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrilor.seller.stub.SellerServer;
import com.valrilor.seller.ui.activity.LoginActivity;
import com.valrilor.seller.ui.activity.OrderDetailActivity;

import org.junit.Test;

public class OrderListTest extends AppTest {

    /**
     * Logs in, closes the update offer with 取消 and opens the list, returning its ListView.
     */
    private ListView openList() {
        login("seller1", "123456");
        act("tap 取消", "tap order_list_txt");
        return phone.view("goods_list_view");
    }

    private String orderNo(ListView list, int row) {
        // Builds a fresh row through the adapter, so rows not on screen can be read too.
        TextView no = list.getAdapter().getView(row, null, list).findViewById(R.id.order_no_txt);
        return no.getText().toString();
    }

    @Test
    public void pagesArriveNewestFirstAndTheNextIsAppendedAtTheEnd() {
        ListView list = openList();
        // The first page holds 10 orders. Reaching the end appends the remaining 4, with the
        // oldest last at index 13, and a further end adds nothing.
        assertEquals(10, list.getCount());
        assertEquals("订单编号:QX20261215002", orderNo(list, 0));
        act("end goods_list_view");
        assertEquals(14, list.getCount());
        assertEquals("订单编号:QX20261201001", orderNo(list, 13));
        act("end goods_list_view");
        assertEquals(14, list.getCount());
    }

    @Test
    public void chosenDatesReloadOnlyTheirSpan() {
        ListView list = openList();
        // A start date alone still fills a page of 10. Adding the end date narrows the list to the
        // 5 orders from 12-03 to 12-06, newest first.
        act("tap start_time_btn", "date 2026-12-03", "tap OK");
        assertEquals("2026-12-03", text("start_time_btn"));
        assertEquals(10, list.getCount());
        act("tap end_time_btn", "date 2026-12-06", "tap OK");
        assertEquals(5, list.getCount());
        assertEquals("订单编号:QX20261206002", orderNo(list, 0));
        assertEquals("订单编号:QX20261203001", orderNo(list, 4));
    }

    @Test
    public void pullingReloadsTheFirstPage() {
        ListView list = openList();
        act("end goods_list_view");
        assertEquals(14, list.getCount());
        // The list is scrolled back to the top before pulling; the pull then reloads page one,
        // dropping from 14 rows to 10.
        list.setSelection(0);
        phone.run();
        act("pull goods_list_swipe_layout");
        assertEquals(10, list.getCount());
    }

    @Test
    public void aRowOpensItsOrder() {
        openList();
        // Row 1 is the second newest order, QX20261215001.
        act("row goods_list_view 1");
        assertTrue(phone.top() instanceof OrderDetailActivity);
        assertEquals("订单编号: QX20261215001", text("order_no_txt"));
    }

    @Test
    public void aFailingFirstPageShowsTheErrorViewAndATapRetries() throws Exception {
        login("seller1", "123456");
        // The server is made unreachable before the list opens, so the first page fails and the
        // error view replaces the list. Restoring seller.server and tapping the error view
        // retries.
        serverGone();
        act("tap 取消", "tap order_list_txt");
        assertTrue(shown("empty"));
        assertFalse(shown("goods_list_view"));
        System.setProperty("seller.server", phone.server.url());
        act("tap empty");
        assertFalse(shown("empty"));
        assertEquals(10, ((ListView) phone.view("goods_list_view")).getCount());
    }

    @Test
    public void aFailingNextPageIsRetriedFromTheFirst() throws Exception {
        ListView list = openList();
        // A failing next page also shows the error view. The retry starts again from the newest
        // order, and paging afterwards still reaches 14.
        serverGone();
        act("end goods_list_view");
        assertTrue(shown("empty"));
        System.setProperty("seller.server", phone.server.url());
        act("tap empty");
        assertEquals("订单编号:QX20261215002", orderNo(list, 0));
        list.setSelection(0);
        phone.run();
        act("end goods_list_view");
        assertEquals(14, list.getCount());
    }

    @Test
    public void aFailingOrderClosesItsDialogAndShowsTheErrorView() throws Exception {
        openList();
        serverGone();
        // The order request fails, so its loading dialog must close and the error view must show.
        act("row goods_list_view 1");
        assertNull(phone.dialog());
        assertTrue(shown("empty"));
    }

    @Test
    public void aReusedRowKeepsNothingOfTheOrderBefore() throws Exception {
        ListView list = openList();
        // Waits up to 200 × 50 ms = 10 s for the top row's picture, idling the main looper each
        // round so the image is delivered.
        ImageView picture = list.getChildAt(0).findViewById(R.id.good_img);
        for (int i = 0; i < 200 && picture.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(picture.getDrawable());
        // Reloading with end date 12-12 refills the top row. It must show the new order and no
        // picture left from the row before.
        act("tap end_time_btn", "date 2026-12-12", "tap OK");
        View row = list.getChildAt(0);
        assertEquals("订单编号:QX20261212002", ((TextView) row.findViewById(R.id.order_no_txt)).getText().toString());
        assertNull(((ImageView) row.findViewById(R.id.good_img)).getDrawable());
    }

    @Test
    public void withoutANetworkTheNetworkErrorViewShows() {
        login("seller1", "123456");
        // With no active network the error view's text must start with 网络异常.
        shadowOf((ConnectivityManager) phone.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        act("tap 取消", "tap order_list_txt");
        assertTrue(text("empty").startsWith("网络异常"));
    }

    @Test
    public void aLostSessionOnTheListReturnsToLogin() throws Exception {
        openList();
        // A restarted server has lost the session, so the pull must bring the user back to login
        // with the username still filled in.
        SellerServer restarted = SellerServer.start();
        try {
            System.setProperty("seller.server", restarted.url());
            act("pull goods_list_swipe_layout");
        } finally {
            restarted.stop();
        }
        assertTrue(phone.top() instanceof LoginActivity);
        assertEquals("seller1", text("username_edit"));
    }
}
