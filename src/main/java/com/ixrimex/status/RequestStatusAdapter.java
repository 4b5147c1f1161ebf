/*
 * Shows one row per request-status entry in a RecyclerView, reading from a list the caller owns
 * and changes; the adapter keeps the same list reference, so the caller must call a notify method
 * after changing it. Each row shows the connection type and requested item, then either an awarded
 * message with a recharge panel or the server's status text re-cased. The recharge button opens
 * the phone dialer with a fixed dial string, using the context passed in.
 */
package com.ixrimex.status;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrimex.R;

import java.util.List;

public class RequestStatusAdapter extends RecyclerView.Adapter<RequestStatusAdapter.MyViewHolder> {
    List<RequestsStatusModel> requestsModelList;
    Context context;

    /**
     * Looks up the row's views once per inflated row, so binding does not search the view tree
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView message, status, recharge, recharge_msg;
        RelativeLayout recharge_container;
        public MyViewHolder(View view) {
            super(view);
            message = view.findViewById(R.id.message);
            status = view.findViewById(R.id.status);
            recharge = view.findViewById(R.id.recharge);
            recharge_container = view.findViewById(R.id.recharge_container);
            recharge_msg = view.findViewById(R.id.recharge_msg);
        }
    }

    public RequestStatusAdapter(List<RequestsStatusModel> requestsModelList, Context context) {
        this.requestsModelList = requestsModelList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.requests_status_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.message.setText(requestsModelList.get(position).getConnectionType()+" "+requestsModelList.get(position).getRequested());
        //set status
        if (!requestsModelList.get(position).getApprovalDate().equals("")){
            holder.recharge_container.setVisibility(View.VISIBLE);
            holder.recharge_msg.setText("You have won a "+requestsModelList.get(position).getConnectionType()+" "+requestsModelList.get(position).getRequested()+". Please recharge your card immediately");
            holder.status.setText(requestsModelList.get(position).getRequested()+" Awarded");
        }
        else {
            String request_str = requestsModelList.get(position).getRequestStatus();
            // Re-cases the status so only the first letter is upper case, e.g. "pENDING" becomes
            // "Pending" and "approved" becomes "Approved".
            String request_status = request_str.substring(0, 1).toUpperCase() + request_str.substring(1).toLowerCase();
            holder.status.setText(request_status);
            holder.recharge_container.setVisibility(View.GONE);
        }
        // ACTION_DIAL only fills in the dialer and the user still has to place the call, so no
        // call permission is needed.
        holder.recharge.setOnClickListener(view ->{
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:*123*1234567890#"));
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return requestsModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
