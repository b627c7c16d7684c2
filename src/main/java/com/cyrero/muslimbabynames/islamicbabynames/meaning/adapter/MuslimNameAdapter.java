/*
 * Adapts "name_meaning_flag" strings to list rows, with a favourite toggle, share and delete
 * buttons and a name-prefix search. onBindViewHolder splits each entry, fills the holder and hands
 * clicks to the ListRowClickListener with the row position. nameFilter searches a copy taken at
 * construction and writes the matches back into the displayed list. Favourite toggles are
 * remembered per name in nameHashMap, so a toggled state survives rebinding and filtering even
 * though the entry string keeps its old flag.
 */
package com.cyrero.muslimbabynames.islamicbabynames.meaning.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrero.muslimbabynames.islamicbabynames.meaning.ListRowClickListener;
import com.cyrero.muslimbabynames.islamicbabynames.meaning.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class MuslimNameAdapter extends RecyclerView.Adapter<MuslimNameViewHolder> implements Filterable {

    /**
     * The caller's own list, not a copy; publishResults clears and refills it, so the caller sees
     * filtered contents too.
     */
    private ArrayList<String> nameArrayList;
    /**
     * Snapshot taken once in the constructor, so every search runs against the original entries,
     * not the current filtered view.
     */
    private ArrayList<String> nameArrayListFull;
    private ListRowClickListener listRowClickListener;
    // Favourite states toggled by the user, keyed by name; overrides the stored flag
    private HashMap<String,Boolean> nameHashMap= new HashMap<String, Boolean>();
    /**
     * When true, rows act as a deleted-items list and the favourite icon is never set in
     * onBindViewHolder.
     */
    private boolean isDeleted;

    public MuslimNameAdapter(ArrayList<String> nameArrayList, ListRowClickListener listRowClickListener, boolean isDeleted) {
        this.nameArrayList = nameArrayList;
        nameArrayListFull = new ArrayList<String>();
        nameArrayListFull.addAll(nameArrayList);
        this.listRowClickListener = listRowClickListener;
        this.isDeleted = isDeleted;
    }

    @NonNull
    @Override
    public MuslimNameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item, parent, false);
        return new MuslimNameViewHolder(view, isDeleted);
    }

    @Override
    public void onBindViewHolder(@NonNull MuslimNameViewHolder holder, int position) {
        // Each entry has the form name_meaning_favouriteFlag
        String[] nameParts = nameArrayList.get(position).split("_");
        // Index 1 is read for every row, so each entry needs at least one underscore.
        holder.nameTextView.setText(nameParts[0]);
        holder.meaningTextView.setText(nameParts[1]);
        if (isDeleted==false){
            if (nameHashMap.containsKey(nameParts[0])){
                if (nameHashMap.get(nameParts[0])!=null && nameHashMap.get(nameParts[0])){
                    holder.favrtImageView.setImageResource(R.drawable.fvrt_list_on);
                }
                else {
                    holder.favrtImageView.setImageResource(R.drawable.fvrt_list_of);
                }
            }
            else {
                // The stored flag is used only until the user first toggles this name; then the
                // map entry takes over.
                if (nameParts[2].equals("1")){
                    holder.favrtImageView.setImageResource(R.drawable.fvrt_list_on);
                }
                else {
                    holder.favrtImageView.setImageResource(R.drawable.fvrt_list_of);
                }
            }
        }
        // The click handlers read the position back from the tag, so it must be reset on every
        // bind for recycled holders.
        holder.favrtImageView.setTag(position);
        holder.favrtImageView.setOnClickListener(view -> {
            int position1=(int) view.getTag();
            // Each click flips the state and stores it. For example, an entry flagged "1" goes to
            // false on the first click and true on the second, and the listener gets each new
            // value.
            if (nameHashMap.containsKey(nameParts[0])){
                if (nameHashMap.get(nameParts[0])!=null && nameHashMap.get(nameParts[0])){
                    holder.favrtImageView.setImageResource(R.drawable.fvrt_list_of);
                    listRowClickListener.favouriteClick(false,position1);
                    nameHashMap.put(nameParts[0],false);
                }
                else {
                    holder.favrtImageView.setImageResource(R.drawable.fvrt_list_on);
                    listRowClickListener.favouriteClick(true,position1);
                    nameHashMap.put(nameParts[0],true);
                }
            }
            else {
                // A flag other than "0" or "1" makes the click do nothing, because no map entry is
                // written.
                if (nameParts[2].equals("0")) {
                    holder.favrtImageView.setImageResource(R.drawable.fvrt_list_on);
                    nameHashMap.put(nameParts[0], true);
                    listRowClickListener.favouriteClick(true,position1);
                }
                else if (nameParts[2].equals("1")){
                    holder.favrtImageView.setImageResource(R.drawable.fvrt_list_of);
                    nameHashMap.put(nameParts[0], false);
                    listRowClickListener.favouriteClick(false,position1);
                }
            }
        });
        holder.shareImageView.setTag(position);
        holder.shareImageView.setOnClickListener(view -> {
            int position1=(int) view.getTag();
            listRowClickListener.shareClick(position1);
        });
        holder.deleteImageView.setTag(position);
        holder.deleteImageView.setOnClickListener(view -> {
            int position1=(int) view.getTag();
            listRowClickListener.deleteClick(position1);
        });
    }

    @Override
    public int getItemCount() {
        return nameArrayList.size();
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    /**
     * Filter runs performFiltering off the main thread and publishResults on it, so only the
     * latter touches the adapter's list.
     */
    private Filter nameFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            ArrayList<String> filteredList= new ArrayList<>();
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(nameArrayListFull);
            }
            else {
                // Matching is a case-insensitive prefix test on the name part only: "ah" keeps
                // "Ahmad_..." but not "Sabah_...". Input made only of spaces trims to "" and
                // matches every entry.
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (String name : nameArrayListFull) {
                    if (name.split("_")[0].toLowerCase().startsWith(filterPattern)) {
                        filteredList.add(name);
                    }
                }
            }
            FilterResults filterResults= new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The list is replaced in place, and notifyDataSetChanged redraws all rows, since
            // positions shift arbitrarily.
            nameArrayList.clear();
            nameArrayList.addAll((Collection) filterResults.values);
            notifyDataSetChanged();
        }
    };
}
