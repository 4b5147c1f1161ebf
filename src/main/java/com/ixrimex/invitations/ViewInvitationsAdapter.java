/*
 * Turns the activity's invitation list into rows, each inflated from view_invitations_item with
 * the user's full name placed in its full_name text view. It holds the caller's list by reference,
 * so rows change only after the caller edits that list and notifies the adapter.
 */
package com.ixrimex.invitations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrimex.R;

import java.util.List;

public class ViewInvitationsAdapter extends RecyclerView.Adapter<ViewInvitationsAdapter.MyViewHolder> {

    List<ViewInvitationsModel> viewInvitationsModelList;

    public ViewInvitationsAdapter(List<ViewInvitationsModel> viewInvitationsModelList) {
        this.viewInvitationsModelList = viewInvitationsModelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_invitations_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.mTitle.setText(viewInvitationsModelList.get(position).getUserFullName());
    }

    @Override
    public int getItemCount() {
        return viewInvitationsModelList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports its own view type, so the RecyclerView never reuses a row made
        // for one position at another. The item id is also just the position.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;

        public MyViewHolder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.full_name);
        }

    }
}
