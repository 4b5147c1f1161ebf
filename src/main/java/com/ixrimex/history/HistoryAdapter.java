/*
 * Renders each SpinHistoryModel as a history_item row showing its coins, type and time strings. It
 * keeps the list it is given rather than a copy, so the caller changes rows by editing that list
 * and then notifying the adapter.
 */
package com.ixrimex.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrimex.R;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {
    List<SpinHistoryModel> spinList;

    public HistoryAdapter(List<SpinHistoryModel> spinList){
        this.spinList = spinList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryAdapter.MyViewHolder holder, int position) {
        // The getters return String, so this calls setText(CharSequence), and a null value shows
        // an empty field. An int here would instead be read as a resource id.
        holder.coins.setText(spinList.get(position).getSpinCoins());
        holder.type.setText(spinList.get(position).getSpinType());
        holder.date.setText(spinList.get(position).getSpinTime());
    }

    @Override
    public int getItemCount() {
        return spinList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is reused only for
        // the same position.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView coins,type,date;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            coins = itemView.findViewById(R.id.coins);
            type = itemView.findViewById(R.id.type);
            date = itemView.findViewById(R.id.date);
        }
    }
}
