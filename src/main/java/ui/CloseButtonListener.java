/*
 * On any click, closes the tips web view through the game's current static instance, whichever
 * view was clicked.
 */
package ui;

import android.view.View;

import com.selmevex.DesertIsland.DesertIsland;

public class CloseButtonListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        DesertIsland.instance.closeTipsWebView();
    }
}
