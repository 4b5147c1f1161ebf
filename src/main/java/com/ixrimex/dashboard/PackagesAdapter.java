/*
 * Binds a list of Packages to package_item rows. Each row shows the package network and title, and
 * a progress bar whose maximum is that package's coin count. The user's coin total from
 * PreferencesUtil is the progress for every row, so rows differ only in their target.
 */
package com.ixrimex.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrimex.R;

import java.util.List;

import utils.PreferencesUtil;

public class PackagesAdapter extends RecyclerView.Adapter<PackagesAdapter.MyViewHolder> {
    List<Packages> packagesModelList;
    PreferencesUtil preferencesUtil;

    public PackagesAdapter(List<Packages> packagesModelList, Context context){
        this.packagesModelList = packagesModelList;
        // Built once from the given context and queried on each bind, so a row shows whatever
        // getUserCoins returns when that row is bound.
        preferencesUtil = new PreferencesUtil(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PackagesAdapter.MyViewHolder holder, int position) {
        holder.package_title.setText(packagesModelList.get(position).getPackageNetwork()+" "+packagesModelList.get(position).getPackageTitle());
        // getPackageCoins must hold a decimal integer string, or Integer.parseInt throws
        // NumberFormatException during binding. Example: "500" sets the maximum to 500, and a user
        // total of 120 fills the bar to 120 of 500.
        holder.progressBar.setMax(Integer.parseInt(packagesModelList.get(position).getPackageCoins()));
        holder.progressBar.setProgress(preferencesUtil.getUserCoins());
        // The trailing slash pairs with the total set just below, so the row reads as "120/"
        // beside "500".
        holder.earned_coins.setText(preferencesUtil.getUserCoins()+"/");
        holder.package_total_coins.setText(packagesModelList.get(position).getPackageCoins());
    }

    @Override
    public int getItemCount() {
        return packagesModelList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the adapter position.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only for the same position.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView package_title,package_total_coins,earned_coins;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.package_progress);
            package_title = itemView.findViewById(R.id.package_title);
            package_total_coins = itemView.findViewById(R.id.package_total_coins);
            earned_coins = itemView.findViewById(R.id.earned_coins);
        }
    }
}
