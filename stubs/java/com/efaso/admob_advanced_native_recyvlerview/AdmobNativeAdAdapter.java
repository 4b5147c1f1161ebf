// Stand-in for the AdMob native-ads RecyclerView adapter library class of this name: a plain pass- through
// that shows exactly the wrapped adapter's rows, with no ads mixed in.
package com.efaso.admob_advanced_native_recyvlerview;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings({"rawtypes", "unchecked"})
public class AdmobNativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter adapter;

    private AdmobNativeAdAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        setHasStableIds(adapter.hasStableIds());
    }

    @Override
    public int getItemCount() { return adapter.getItemCount(); }

    @Override
    public int getItemViewType(int position) { return adapter.getItemViewType(position); }

    @Override
    public long getItemId(int position) { return adapter.getItemId(position); }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    // The list's observer is registered on the wrapped adapter too, so its notify calls reach the list.
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        adapter.unregisterAdapterDataObserver(observer);
    }

    public static class Builder {
        private final RecyclerView.Adapter adapter;

        private Builder(RecyclerView.Adapter adapter) { this.adapter = adapter; }

        public static Builder with(String adUnitId, RecyclerView.Adapter adapter, String layout) {
            return new Builder(adapter);
        }

        public Builder adItemIterval(int interval) { return this; }
        public AdmobNativeAdAdapter build() { return new AdmobNativeAdAdapter(adapter); }
    }
}
