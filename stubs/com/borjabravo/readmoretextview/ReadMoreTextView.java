// Stand-in for ReadMoreTextView (com.borjabravo:readmoretextview, served by no reachable registry):
// a text view that shows long text cut to its first 240 characters followed by "Read more"; a tap
// shows the whole text, another tap cuts it again.
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;

public class ReadMoreTextView extends AppCompatTextView {
    private static final int TRIM_LENGTH = 240;
    private static final String READ_MORE = "Read more";
    private CharSequence fullText;
    private boolean trimmed = true;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                trimmed = !trimmed;
                show();
            }
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text;
        if (text == null || text.length() <= TRIM_LENGTH || !trimmed) {
            super.setText(text, type);
        } else {
            super.setText(text.subSequence(0, TRIM_LENGTH) + "... " + READ_MORE, type);
        }
    }

    private void show() {
        setText(fullText, BufferType.NORMAL);
    }
}
