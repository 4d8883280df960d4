/*
 * Lists the line items of one order in a RecyclerView, one row per OrderDetails in the array given
 * to the constructor. Each bind shows the item name, the quantity as a two-decimal number, and a
 * line total computed as rate times quantity. The row image is always hidden.
 */
package com.weltabex.qnqhealthcare.data.model.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltabex.qnqhealthcare.R;
import com.weltabex.qnqhealthcare.data.model.entity.OrderDetails;

import java.math.BigDecimal;

public class OrderHistoryDetailsAdapter extends RecyclerView.Adapter<OrderHistoryDetailsAdapter.MyViewHolder> {

    OrderDetails[] orderMasterBeans;
    Activity activity;
    public OrderHistoryDetailsAdapter(OrderDetails[] orderMasterBeans, Activity activity) {
        this.orderMasterBeans=orderMasterBeans;
        this.activity=activity;
    }

    @NonNull
    @Override
    public OrderHistoryDetailsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_history_details, parent, false);
        return new OrderHistoryDetailsAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHistoryDetailsAdapter.MyViewHolder holder, final int position) {

        TextView textViewName = holder.textViewName;
        OrderDetails fetchOrderData = orderMasterBeans[position];

        textViewName.setText(fetchOrderData.ItemName);
        // Qty is an Integer, so 3 shows as "3.00". It goes into the view held in rate, which is
        // bound to the qty id.
        BigDecimal big=new BigDecimal(fetchOrderData.Qty);
        String amnt=big.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        holder.rate.setText(amnt);

        // Rate is a String parsed as a float, and Qty is widened to float. With Rate "12.5" and
        // Qty 3 the product is 37.5, shown as "37.50". Rate text that is not a number throws
        // NumberFormatException.
        Float price=Float.valueOf(fetchOrderData.Rate)*Float.valueOf(fetchOrderData.Qty);
        big=new BigDecimal(price);
        amnt=big.setScale(2, BigDecimal.ROUND_HALF_UP).toString();

        holder.amount.setText(amnt);
        // GONE rather than INVISIBLE, so the image takes no space in the row.
        holder.imageView.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return orderMasterBeans.length;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;
        TextView desc;
        TextView amount;
        TextView status;
        TextView txt_date;
        TextView cancel;
        TextView rate;
        ImageView imageView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.textViewName);
            amount = itemView.findViewById(R.id.amount);
            rate=itemView.findViewById(R.id.qty);
            imageView = itemView.findViewById(R.id.item_image);
        }
    }
}
