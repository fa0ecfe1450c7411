// Stand-in for the card stack library (com.yuyakaido.android.cardstackview, not served by any
// registry): the list that CardStackLayoutManager lays out as a stack.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {
    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
