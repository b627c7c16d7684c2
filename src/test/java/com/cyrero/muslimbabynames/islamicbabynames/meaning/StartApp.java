/*
 * Launches the app under Robolectric as a test, prints the menu's title and button labels, and
 * saves a picture of the menu as a PNG. Native graphics mode makes drawing produce real pixels
 * rather than an empty bitmap.
 */
package com.cyrero.muslimbabynames.islamicbabynames.meaning;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The README's start command: launches the app under Robolectric and shows its menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        ChoiceScreen menu = Screens.menu();
        View screen = menu.getWindow().getDecorView();
        // The buttons are found through the parent of the boy button, and only its Button children
        // are printed.
        ViewGroup buttons = (ViewGroup) menu.findViewById(R.id.boy).getParent();
        System.out.println("Started " + menu.getTitle() + "; the menu shows:");
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (buttons.getChildAt(i) instanceof Button) {
                System.out.println("  [" + ((Button) buttons.getChildAt(i)).getText() + "]");
            }
        }
        // The bitmap takes the decor view's size from the layout that setup() already ran.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and try-with-resources closes the file
        // even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/menu.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("A picture of the menu is in target/menu.png");
    }
}
