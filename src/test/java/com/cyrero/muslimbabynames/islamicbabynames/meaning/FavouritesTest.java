/*
 * Robolectric tests of the favourites list opened by the menu's favourites button. Names saved
 * through DatabaseHandler show there sorted, with a delete button in place of the heart. Deleting
 * a row removes it from both the list and the database, and once none are left an empty image
 * replaces the list. The h1200dp qualifier gives a screen tall enough for every row to be laid
 * out, because Screens.names reads only the rows the RecyclerView has attached.
 */
package com.cyrero.muslimbabynames.islamicbabynames.meaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class FavouritesTest {
    /**
     * Zainab is saved before Adam, so a list showing Adam first proves sorting rather than
     * insertion order.
     */
    private static DatabaseHandler saveTwoFavourites() {
        DatabaseHandler db = new DatabaseHandler(Screens.app());
        db.addPerson("Zainab", "Fragrant flower");
        db.addPerson("Adam", "First man, made of earth");
        return db;
    }

    @Test
    public void favouritesListShowsSavedNamesSortedWithDeleteButtons() {
        saveTwoFavourites();
        MainActivity list = Screens.list(R.id.favrt);

        assertEquals(Arrays.asList("Adam", "Zainab"), Screens.names(list));
        View adam = Screens.row(list, "Adam");
        assertEquals(View.VISIBLE, adam.findViewById(R.id.deleteImageView).getVisibility());
        assertEquals(View.GONE, adam.findViewById(R.id.favrtImageView).getVisibility());
    }

    @Test
    public void noFavouritesShowsEmptyImageWithoutListOrSearch() {
        MainActivity list = Screens.list(R.id.favrt);
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyImageView).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.nameRecyclerView).getVisibility());
        // The options menu is built by hand; with no favourites it gets no items, so no search is
        // offered.
        MenuBuilder menu = new MenuBuilder(list);
        list.onCreateOptionsMenu(menu);
        assertEquals(0, menu.size());
    }

    @Test
    public void deleteRemovesFavouriteAndShowsEmptyImageAfterTheLast() {
        DatabaseHandler db = saveTwoFavourites();
        MainActivity list = Screens.list(R.id.favrt);

        Screens.row(list, "Zainab").findViewById(R.id.deleteImageView).performClick();
        assertEquals(Collections.singletonList("Adam"), Screens.names(list));
        // getAllInfo returns each saved entry as the name and meaning joined by an underscore.
        assertEquals(Collections.singletonList("Adam_First man, made of earth"), db.getAllInfo());
        // One row is left, so the empty image stays hidden until the last delete.
        assertEquals(View.GONE, list.findViewById(R.id.emptyImageView).getVisibility());

        Screens.row(list, "Adam").findViewById(R.id.deleteImageView).performClick();
        assertTrue(db.getAllInfo().isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyImageView).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.nameRecyclerView).getVisibility());
    }
}
