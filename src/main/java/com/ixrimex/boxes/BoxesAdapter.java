/*
 * Binds each Box to a grid card that shows its coin value and a closed or open image. A tap on a
 * card passes the bound position to the context, which is cast to RecyclerviewItemClickListener,
 * so the context must implement it. The list is the activity's own object, so the activity's
 * in-place changes plus notifyDataSetChanged are what refresh the grid.
 */
package com.ixrimex.boxes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrimex.R;
import com.ixrimex.listeners.RecyclerviewItemClickListener;

import java.util.List;

public class BoxesAdapter extends RecyclerView.Adapter<BoxesAdapter.MyViewHolder> {
    List<Box> boxesList;
    Context context;

    public BoxesAdapter(List<Box> boxesList, Context context) {
        this.boxesList = boxesList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.boxes_item, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.mTitle.setText(""+boxesList.get(position).getValue());
        // The lambda captures the position at bind time; notifyDataSetChanged rebinds all cards,
        // which refreshes it.
        holder.cardView.setOnClickListener(v -> {
            ((RecyclerviewItemClickListener)context).recyclerview_item_clicked(position);
        });
        // Values above zero show the closed box; zero or below show the open box.
        if(boxesList.get(position).getValue()>0){
            holder.imageView.setImageResource(R.drawable.box_close);
        }else{
            holder.imageView.setImageResource(R.drawable.box_open);
        }
    }

    @Override
    public int getItemCount() {
        return boxesList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        CardView cardView;
        ImageView imageView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.coins);
            cardView=itemView.findViewById(R.id.card_view);
            imageView=itemView.findViewById(R.id.imageView);
        }
    }

}
