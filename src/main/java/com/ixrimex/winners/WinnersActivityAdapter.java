/*
 * Renders each WinnersModel as a row with the winner's name and shows the "you" label when that
 * row's user id equals the id stored in PreferencesUtil. It reads the list passed to its
 * constructor directly, so the activity changes rows by editing that list and calling
 * notifyDataSetChanged.
 */
package com.ixrimex.winners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrimex.R;

import java.util.List;

import utils.PreferencesUtil;

public class WinnersActivityAdapter extends RecyclerView.Adapter<WinnersActivityAdapter.MyViewHolder> {

    List<WinnersModel> winnersModelList;
    PreferencesUtil preferencesUtil;
    Context context;


    public WinnersActivityAdapter(List<WinnersModel> winnersModelList, Context context) {
        this.winnersModelList = winnersModelList;
        preferencesUtil = new PreferencesUtil(context);
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.winners_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.title.setText(winnersModelList.get(position).getWinnerName());
        // The label is only ever made visible here and never hidden again; equals is called on the
        // model's id, compared with the stored one.
        if (winnersModelList.get(position).getUserId().equals(preferencesUtil.getUserId())) {
            holder.you.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return winnersModelList.size();
    }


    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row's place in the list and not the
        // winner.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a recycled holder is only
        // rebound at the same position.
        return position;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, you;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            you = view.findViewById(R.id.you);
        }
    }
}
