/*
 * Checks that the order list adapters bind fields into rows and pass taps to overridable methods,
 * by laying each adapter out in a real RecyclerView. It also tests Comman's mobile and URL
 * validators. The order helper fixes the amount at 7.5 so that only the invoice, date and bill
 * status vary.
 */
package com.weltabex.qnqhealthcare.data.model.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltabex.qnqhealthcare.R;
import com.weltabex.qnqhealthcare.data.model.constant.Comman;
import com.weltabex.qnqhealthcare.data.model.entity.OrderDetails;
import com.weltabex.qnqhealthcare.data.model.entity.OrderMaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderAdaptersTest {

    /**
     * Each test instance builds its own activity to host the lists.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Lays the adapter out in a RecyclerView on the activity and returns the row at the index. */
    private View row(RecyclerView.Adapter<?> adapter, int index) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // A RecyclerView creates and binds rows only during layout, so it is measured and laid out
        // before rows are looked up. At 1080x1920 both rows fit, so findViewByPosition finds
        // either one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Each call builds a new list and replaces the activity's content, yet a row fetched
        // earlier keeps the text it was bound with.
        return list.getLayoutManager().findViewByPosition(index);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static OrderMaster order(String invoiceNo, String date, int billStatus) {
        OrderMaster order = new OrderMaster();
        order.InvoiceNo = invoiceNo;
        order.InvoiceDate = date;
        // Shown as "Rs. 7.50", that is, with two decimals.
        order.netamount = 7.5f;
        // Status 0 shows "Pending" with the cancel button visible; status 1 hides the cancel
        // button but keeps its space (INVISIBLE).
        order.BillStatus = billStatus;
        return order;
    }

    @Test
    public void orderRowsShowTheOrderAndHandTapsToTheScreen() {
        OrderMaster open = order("INV-101", "2024-03-05", 0);
        OrderMaster billed = order("INV-102", "2024-11-28", 1);
        List<OrderMaster> viewed = new ArrayList<>();
        List<OrderMaster> cancelled = new ArrayList<>();
        // The anonymous subclass records which order each tap passed, to check the adapter hands
        // over the right row's order.
        OrderHistoryAdapter adapter = new OrderHistoryAdapter(new OrderMaster[] {open, billed}, activity) {
            @Override
            public void Onclicked(OrderMaster order) {
                viewed.add(order);
            }

            @Override
            public void cancelOrder(OrderMaster order) {
                cancelled.add(order);
            }
        };
        View first = row(adapter, 0);
        View second = row(adapter, 1);

        assertEquals("INV-101", text(first, R.id.textViewName));
        // The date is turned from year-month-day into day/month/year: 2024-03-05 becomes
        // 05/03/2024.
        assertEquals("05/03/2024", text(first, R.id.date_of_order));
        assertEquals("Rs. 7.50", text(first, R.id.amount));
        assertEquals("Pending", text(first, R.id.order_status_text_view));
        assertEquals(View.VISIBLE, first.findViewById(R.id.cancel).getVisibility());
        assertEquals("28/11/2024", text(second, R.id.date_of_order));
        assertEquals(View.INVISIBLE, second.findViewById(R.id.cancel).getVisibility());

        // Viewing the billed row and cancelling the open one must each reach exactly one callback,
        // with that same object.
        second.findViewById(R.id.viewbtn).performClick();
        first.findViewById(R.id.cancel).performClick();
        assertEquals(1, viewed.size());
        assertSame(billed, viewed.get(0));
        assertEquals(1, cancelled.size());
        assertSame(open, cancelled.get(0));
    }

    @Test
    public void orderLineRowShowsQuantityAndRateTimesQuantity() {
        OrderDetails line = new OrderDetails();
        line.ItemName = "Paracetamol 500";
        // The amount is Rate parsed from text times Qty, 12.5 × 3 = 37.50, and the quantity is
        // shown with two decimals too.
        line.Rate = "12.5";
        line.Qty = 3;
        View row = row(new OrderHistoryDetailsAdapter(new OrderDetails[] {line}, activity), 0);

        assertEquals("Paracetamol 500", text(row, R.id.textViewName));
        assertEquals("3.00", text(row, R.id.qty));
        assertEquals("37.50", text(row, R.id.amount));
        assertEquals(View.GONE, row.findViewById(R.id.item_image).getVisibility());
    }

    @Test
    public void mobileAndUrlValidators() {
        // Spaces and a leading plus are accepted in a mobile number, and the URL check accepts an
        // upper-case scheme.
        assertTrue(Comman.isValidMobile("+91 98765 43210"));
        assertFalse(Comman.isValidMobile("call me"));
        assertTrue(Comman.isValidURL("HTTPS://Pharmacy.example/orders"));
        assertFalse(Comman.isValidURL("not a url"));
    }
}
