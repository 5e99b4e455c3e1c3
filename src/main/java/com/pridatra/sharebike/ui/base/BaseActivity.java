/*
 * Builds every screen inside the activity_base layout, with the subclass layout placed in
 * fl_content beneath the title bar. setUpView runs last, after ButterKnife binding, so subclasses
 * can use their bound views and the title bar there. onTitleChanged keeps the bar's text in step
 * with later setTitle calls.
 */
package com.pridatra.sharebike.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pridatra.sharebike.R;
import com.pridatra.sharebike.ui.widget.CustomTitleBar;

/**
 * Shows the screen's layout under a CustomTitleBar titled with the activity's label, whose left
 * icon closes the screen; binds ButterKnife, then calls setUpView.
 */
public abstract class BaseActivity extends Activity {
    protected CustomTitleBar titleBar;

    protected abstract int getLayoutView();

    protected void setUpView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
        // Inflating before ButterKnife.bind lets the binding find the views of the subclass
        // layout.
        getLayoutInflater().inflate(getLayoutView(), (ViewGroup) findViewById(R.id.fl_content), true);
        titleBar.setTitle(String.valueOf(getTitle()));
        titleBar.setLeftIcon(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ButterKnife.bind(this);
        setUpView();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The bar is null until onCreate finds it, so a title change arriving earlier is skipped.
        if (titleBar != null) {
            titleBar.setTitle(String.valueOf(title));
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    /** The int extra "activity_end" that the caller passed, 0 without one. */
    protected int getIntentData() {
        return getIntent().getIntExtra("activity_end", 0);
    }

    protected void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }
}
