/*
 * Feeds the share grid. Each position maps to one cell of the given list, drawn as a centered
 * TextView: a logo shows its label with its bitmap above it, and a platform shows its name. Every
 * view's click hands its cell back to the page's performClick. Subclasses only fix how many cells
 * a row holds.
 */
package com.pridatra.sharebike.cn.sharesdk.onekeyshare.themes.classic;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridatra.sharebike.cn.sharesdk.onekeyshare.CustomerLogo;

import java.util.ArrayList;

import cn.sharesdk.framework.Platform;

/**
 * One cell a platform or customer logo, with its name; a tap goes to the page.
 */
public abstract class PlatformPageAdapter extends BaseAdapter {
    private final PlatformPage page;
    private final ArrayList<Object> cells;

    public PlatformPageAdapter(PlatformPage page, ArrayList<Object> cells) {
        this.page = page;
        this.cells = cells;
    }

    /** How many cells a row holds. */
    protected abstract int getLineSize();

    @Override
    public int getCount() {
        return cells.size();
    }

    @Override
    public Object getItem(int position) {
        return cells.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since cells carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Object cell = cells.get(position);
        // A new TextView is built on every call; convertView is not reused.
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        if (cell instanceof CustomerLogo) {
            CustomerLogo logo = (CustomerLogo) cell;
            view.setText(logo.label);
            // A logo without a bitmap shows its label alone.
            if (logo.logo != null) {
                view.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(parent.getResources(), logo.logo), null, null);
            }
        } else {
            view.setText(((Platform) cell).getName());
        }
        // The cell is captured final, so the listener passes the cell this view was drawn for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page.performClick(cell, v);
            }
        });
        return view;
    }
}
