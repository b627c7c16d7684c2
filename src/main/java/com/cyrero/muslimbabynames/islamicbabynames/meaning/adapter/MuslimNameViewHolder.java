/*
 * Holds the views of one row and, when the holder is built, sets which action button shows: the
 * delete icon for the deleted-items list or the favourite icon otherwise. The adapter passes its
 * isDeleted flag on each creation, so every holder in one list gets the same layout.
 */
package com.cyrero.muslimbabynames.islamicbabynames.meaning.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrero.muslimbabynames.islamicbabynames.meaning.R;

class MuslimNameViewHolder extends RecyclerView.ViewHolder {

    TextView nameTextView;
    TextView meaningTextView;
    ImageView favrtImageView;
    ImageView shareImageView;
    ImageView deleteImageView;

    MuslimNameViewHolder(@NonNull View itemView, boolean isDeleted) {
        super(itemView);
        nameTextView=itemView.findViewById(R.id.nameTextView);
        meaningTextView=itemView.findViewById(R.id.meaningTextView);
        favrtImageView=itemView.findViewById(R.id.favrtImageView);
        deleteImageView=itemView.findViewById(R.id.deleteImageView);
        shareImageView=itemView.findViewById(R.id.shareImageView);
        // Deleted-items list shows the delete button instead of the favourite one
        if (isDeleted){
            // Each visibility is changed only if it differs, so the result is the same whatever
            // the layout's default. The share icon is left as the layout sets it.
            if (deleteImageView.getVisibility()==View.GONE){
                deleteImageView.setVisibility(View.VISIBLE);
            }
            if (favrtImageView.getVisibility()==View.VISIBLE){
                favrtImageView.setVisibility(View.GONE);
            }
        }
        else {
            if (deleteImageView.getVisibility()==View.VISIBLE){
                deleteImageView.setVisibility(View.GONE);
            }
            if (favrtImageView.getVisibility()==View.GONE){
                favrtImageView.setVisibility(View.VISIBLE);
            }
        }
    }
}
