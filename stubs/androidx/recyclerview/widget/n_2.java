// Stands in for androidx.recyclerview.widget.DividerItemDecoration under its obfuscated name n_2:
// a vertical divider; a = the divider drawable.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public class n_2 extends DividerItemDecoration {
    public Drawable a;

    public n_2(Context context) {
        super(context, VERTICAL);
        a = getDrawable();
    }

    /**
     * A null a keeps the current divider, whereas the library's DividerItemDecoration.setDrawable
     * throws IllegalArgumentException on null.
     */
    private void useDrawable() {
        if (a != null && a != getDrawable()) {
            setDrawable(a);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        useDrawable();
        super.onDraw(canvas, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        useDrawable();
        super.getItemOffsets(outRect, view, parent, state);
    }
}
