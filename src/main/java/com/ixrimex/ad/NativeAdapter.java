/*
 * Inserts ad rows into a RecyclerView list by mapping each outer position onto the wrapped
 * adapter. isAd and itemPosition convert an outer position, and getItemCount adds one ad slot for
 * each full group of adItemInterval items. View creation and binding are passed to the wrapped
 * adapter, except for ad rows, which build and load their own banner. Change events from the
 * wrapped adapter become full refreshes. Instances come from the Builder, whose interval defaults
 * to 3.
 */
package com.ixrimex.ad;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

/**
 * Wraps a list's adapter and puts one Facebook native banner ad row after every adItemInterval
 * rows of it. The wrapped adapters use the position as view type, so the ad rows take a negative
 * type that no position can reach.
 */
public class NativeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every path checks for this type before calling the wrapped adapter, so the wrapped adapter
     * never receives it.
     */
    private static final int AD_VIEW_TYPE = Integer.MIN_VALUE;

    private final String placementId;
    /**
     * Kept as a raw type, so the calls that pass its own view holders back to it are unchecked.
     */
    private final RecyclerView.Adapter adapter;
    /**
     * Must be at least 1, because getItemCount divides by it.
     */
    private final int adItemInterval;

    private NativeAdapter(String placementId, RecyclerView.Adapter adapter, int adItemInterval) {
        this.placementId = placementId;
        this.adapter = adapter;
        this.adItemInterval = adItemInterval;
        // Row positions shift with every change of the wrapped list, so any change redraws all rows.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    private boolean isAd(int position) {
        // With an interval of 3, every fourth outer row is an ad: positions 3, 7 and 11 give (p +
        // 1) % 4 == 0.
        return (position + 1) % (adItemInterval + 1) == 0;
    }

    private int itemPosition(int position) {
        // Subtracts the ads above this row: with an interval of 3, outer position 6 has 6 / 4 = 1
        // ad above it and maps to item 5, and outer position 8 maps to item 6.
        return position - position / (adItemInterval + 1);
    }

    @Override
    public int getItemCount() {
        int count = adapter.getItemCount();
        // One ad for each complete group, including one after the last full group. With an
        // interval of 3, 6 items give 8 rows with ads at 3 and 7. 5 items give 6 rows, and no ad
        // follows the two leftover items.
        return count + count / adItemInterval;
    }

    @Override
    public int getItemViewType(int position) {
        return isAd(position) ? AD_VIEW_TYPE : adapter.getItemViewType(itemPosition(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != AD_VIEW_TYPE) {
            return adapter.onCreateViewHolder(parent, viewType);
        }
        // Each new ad holder creates its own banner and starts loading it. Binding skips ad rows,
        // so a recycled ad holder keeps the ad it was built with.
        NativeBannerAd nativeBannerAd = new NativeBannerAd(parent.getContext(), placementId);
        nativeBannerAd.loadAd();
        // ViewHolder is abstract, so the rendered ad view is wrapped in an empty anonymous
        // subclass.
        return new RecyclerView.ViewHolder(NativeBannerAdView.render(parent.getContext(), nativeBannerAd,
                NativeBannerAdView.Type.HEIGHT_100)) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad rows are left untouched here; their content was set when the holder was created.
        if (!isAd(position)) {
            adapter.onBindViewHolder(holder, itemPosition(position));
        }
    }

    public static class Builder {
        private final String placementId;
        private final RecyclerView.Adapter adapter;
        private int adItemInterval = 3;

        private Builder(String placementId, RecyclerView.Adapter adapter) {
            this.placementId = placementId;
            this.adapter = adapter;
        }

        public static Builder with(String placementId, RecyclerView.Adapter adapter) {
            return new Builder(placementId, adapter);
        }

        public Builder adItemInterval(int adItemInterval) {
            this.adItemInterval = adItemInterval;
            return this;
        }

        public NativeAdapter build() {
            return new NativeAdapter(placementId, adapter, adItemInterval);
        }
    }
}
