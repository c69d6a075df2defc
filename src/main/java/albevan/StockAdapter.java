/*
 * Binds each StockItem to a row showing its registration number, scan time and plate picture,
 * decoded from the picture's local file. The adapter holds the caller's own list and removals
 * change it in place, so the caller's list, the store and the shown count stay in step.
 */
package albevan;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.videoAppSpecific.SqlAdapterForDML;

import java.util.List;

/**
 * The scanned plates with their plate pictures. When removable, a row's remove button drops the
 * plate from the phone's store and the count shown in countView follows.
 */
public class StockAdapter extends RecyclerView.Adapter<StockAdapter.Holder> {
    private final Context context;
    private final List<StockItem> items;
    private final TextView countView;
    private final boolean removable;

    public StockAdapter(Context context, List<StockItem> items, TextView countView, boolean removable) {
        this.context = context;
        this.items = items;
        this.countView = countView;
        this.removable = removable;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.lpr_stock_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        StockItem item = items.get(position);
        holder.plate.setText(item.getRegistrationNumber());
        holder.time.setText(item.getScannedAt());
        // decodeFile gives null for a missing or unreadable file, which leaves the image empty.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(item.getPlateImage()));
        holder.remove.setVisibility(removable ? View.VISIBLE : View.GONE);
        holder.remove.setOnClickListener(v -> {
            // The position is read when the button is tapped, not when the row was bound, because
            // earlier removals shift the rows. NO_POSITION means the row is already leaving, so
            // the tap is ignored.
            int at = holder.getAdapterPosition();
            if (at == RecyclerView.NO_POSITION) {
                return;
            }
            // The store row is deleted by the item's id before the list entry is removed. The id
            // field is transient, so Gson never sends it.
            SqlAdapterForDML.getInstance().deleteLPRItem(items.get(at).getId());
            items.remove(at);
            notifyItemRemoved(at);
            // The count reads "- n", e.g. "- 4" after one of five plates is removed.
            countView.setText("- " + items.size());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView plate, time, remove;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_plate_image);
            remove = view.findViewById(R.id.tv_remove_plate);
            plate = view.findViewById(R.id.tv_plate_number);
            time = view.findViewById(R.id.tv_scan_time);
        }
    }
}
