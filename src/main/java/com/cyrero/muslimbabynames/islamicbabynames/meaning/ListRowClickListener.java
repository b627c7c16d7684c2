package com.cyrero.muslimbabynames.islamicbabynames.meaning;

/**
 * Callbacks that MainActivity passes to MuslimNameAdapter for share, favourite and delete taps,
 * each given by row position.
 */
public interface ListRowClickListener {
    void shareClick(int position);
    void favouriteClick(boolean isFavrt, int position);
    void deleteClick(int position);
}
