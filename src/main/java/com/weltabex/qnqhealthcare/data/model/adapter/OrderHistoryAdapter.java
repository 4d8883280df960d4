/*
 * Shows a list of orders as cards in a RecyclerView, one card per OrderMaster in the array given
 * to the constructor. onCreateViewHolder inflates the card layout, and MyViewHolder caches the
 * card's views. onBindViewHolder then fills in the date, invoice number, amount and status, and
 * wires up two buttons. The class is abstract: a subclass supplies Onclicked and cancelOrder,
 * which the buttons call with the order at the bound position. The array is held by reference, and
 * its length sets the row count.
 */
package com.weltabex.qnqhealthcare.data.model.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltabex.qnqhealthcare.R;
import com.weltabex.qnqhealthcare.data.model.entity.OrderMaster;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public abstract class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.MyViewHolder> {

    OrderMaster[] orderMasterBeans;
    Activity activity;
    public OrderHistoryAdapter(OrderMaster[] orderMasterBeans, Activity activity) {
        this.orderMasterBeans=orderMasterBeans;
        this.activity=activity;
    }

    @NonNull
    @Override
    public OrderHistoryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.orderhistorycardnew, parent, false);
        return new OrderHistoryAdapter.MyViewHolder(view);
    }

    /**
     * Callbacks for the view and cancel buttons. Each receives the OrderMaster element at the
     * row's bound position, looked up in the array when the click happens.
     */
    public abstract void Onclicked(OrderMaster orderMasterBeans);
    public abstract void cancelOrder(OrderMaster orderMasterBeans);

    @Override
    public void onBindViewHolder(@NonNull OrderHistoryAdapter.MyViewHolder holder, final int position) {

        TextView textViewName = holder.textViewName;
        OrderMaster fetchOrderData = orderMasterBeans[position];
        // InvoiceDate is parsed as yyyy-MM-dd and shown as dd/MM/yyyy, so the same day and month
        // are swapped into display order. Text in any other form is shown as it is.
        SimpleDateFormat prsnt=new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat dto=new SimpleDateFormat("yyyy-MM-dd");
        try {
            // DateFormat.parse(String) needs only a leading match. So a date followed by more
            // text, such as a time, still parses, and the trailing part is dropped from the
            // display.
            holder.txt_date.setText(prsnt.format(dto.parse(fetchOrderData.InvoiceDate)));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.txt_date.setText(fetchOrderData.InvoiceDate);
        }
        textViewName.setText(fetchOrderData.InvoiceNo+"");
        // netamount is unboxed and widened to double, then rounded half-up to two decimals: 12.5
        // becomes "12.50". A null netamount throws when it is unboxed.
        BigDecimal big=new BigDecimal(fetchOrderData.netamount);
        String amnt=big.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        holder.amount.setText("Rs. " +amnt);
        holder.viewbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Onclicked(orderMasterBeans[position]);
            }
        });
        // Rows are recycled, so the cancel button is first reset to invisible and then shown again
        // only for BillStatus 0. Without the reset, a reused card would keep a previous order's
        // button.
        holder.cancel.setVisibility(View.INVISIBLE);
        if(fetchOrderData.BillStatus==0){
            holder.cancel.setVisibility(View.VISIBLE);
        }
        // Every row gets the same "Pending" text, whatever its BillStatus.
        holder.status.setText("Pending");
        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelOrder(orderMasterBeans[position]);
            }
        });

    }

    @Override
    public int getItemCount() {
        return orderMasterBeans.length;
    }

    /**
     * Looks up the card's views by id once, when a row is inflated, so each bind only sets text
     * and listeners.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;
        TextView desc;
        TextView amount;
        TextView status;
        TextView txt_date;
        TextView cancel;
        TextView viewbtn;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.textViewName);
            amount = itemView.findViewById(R.id.amount);
            txt_date=itemView.findViewById(R.id.date_of_order);
            status=itemView.findViewById(R.id.order_status_text_view);
            cancel=itemView.findViewById(R.id.cancel);
            viewbtn=itemView.findViewById(R.id.viewbtn);
        }
    }
}
