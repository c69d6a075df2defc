/*
 * Binds the caller's ScanMultiInfo list to preview rows and reports taps through an optional
 * ItemListener. The list is held by reference, so changes made to it elsewhere show here once the
 * caller notifies the adapter.
 */
package com.midavex.mcsidekicksdk.adapter;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midavex.mcsidekicksdk.Interface.ItemListener;
import com.midavex.mcsidekicksdk.R;
import com.midavex.mcsidekicksdk.data.ScanMultiInfo;

import java.util.List;

/** The scans of the camera session, each as its plate picture (the car's for a photo) and plate text. */
public class ScanPreviewAdapter extends RecyclerView.Adapter<ScanPreviewAdapter.Holder> {
    private final List<ScanMultiInfo> mData;
    private ItemListener mListener;

    public ScanPreviewAdapter(List<ScanMultiInfo> data) {
        mData = data;
    }

    public void setOnItemListener(ItemListener listener) {
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_preview, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ScanMultiInfo info = mData.get(position);
        holder.tvPlate.setText(info.OutputValue);
        // A scan with no plate picture, such as a plain photo, falls back to its car picture.
        // decodeFile gives null for a missing file, which leaves the image empty.
        holder.ivImage.setImageBitmap(BitmapFactory.decodeFile(TextUtils.isEmpty(info.PlateImage) ? info.CarImage : info.PlateImage));
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the row is tapped. It can be NO_POSITION (-1) for a row
            // that is being removed, and it is passed on without a check.
            if (mListener != null) mListener.onClickItem(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivImage;
        final TextView tvPlate;

        Holder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.itemScanPreview_ivImage);
            tvPlate = view.findViewById(R.id.itemScanPreview_tvPlate);
        }
    }
}
