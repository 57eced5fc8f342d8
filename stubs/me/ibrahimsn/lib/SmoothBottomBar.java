// Stand-in for the bottom bar library (not served here): a plain row of tappable items read from
// the menu given in app:menu; a tap tells the listener the item's index.
package me.ibrahimsn.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import j.a.a.d_2;
import maa.runawayaurora.filter.R;

public class SmoothBottomBar extends LinearLayout {

    private d_2 listener;

    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xFF212121);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmoothBottomBar);
        int menuRes = a.getResourceId(R.styleable.SmoothBottomBar_menu, 0);
        a.recycle();
        if (menuRes == 0) {
            return;
        }
        Menu menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            final int index = i;
            // Each item here is a plain text label with only the menu title, so no icons or
            // selected-item highlight appear, unlike the library's bar, which draws item icons and
            // marks the active item.
            TextView item = new TextView(context);
            item.setText(menu.getItem(i).getTitle());
            item.setTextColor(Color.WHITE);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.a(index);
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setItemFontFamily(int fontRes) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTypeface(ResourcesCompat.getFont(getContext(), fontRes));
        }
    }

    public void setOnItemSelectedListener(d_2 listener) {
        this.listener = listener;
    }
}
