// Stand-in for an androidx.activity runnable that gives a view focus.
package androidx.activity;

import android.view.View;

public final class b_2 implements Runnable {
    private final View view;

    public b_2(View view, int type) {
        this.view = view;
    }

    @Override
    public void run() {
        view.requestFocus();
    }
}
