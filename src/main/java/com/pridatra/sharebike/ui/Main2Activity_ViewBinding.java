/*
 * Wires Main2Activity to its layout. The constructor looks up each required view by id, casts it
 * into the activity's fields, and attaches debounced click listeners that all forward to the
 * single onViewClicked method. References to the clickable views are kept so unbind can detach
 * their listeners later. unbind clears every activity field and listener and may run only once; a
 * second call throws. Construction must happen after the activity's content view is set, because
 * lookups start from the window's decor view and a missing id throws.
 */
package com.pridatra.sharebike.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.pridatra.sharebike.R;
import com.pridatra.sharebike.ui.widget.CountDownProgress;

public class Main2Activity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a repeated call.
     */
    private Main2Activity target;

    /**
     * These views are kept only so unbind can remove their click listeners. tv_mt has no activity
     * field, so viewTvMt is its only reference here.
     */
    private View viewBtnOrderTip;
    private View viewBtnUnOrder;
    private View viewIvMainSelf;
    private View viewIvMainSearch;
    private View viewIvLocation;
    private View viewLlayoutScan;
    private View viewIvRefresh;
    private View viewIvRepair;
    private View viewTvMt;

    @UiThread
    public Main2Activity_ViewBinding(Main2Activity target) {
        // Uses the decor view as the root, so every id in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Main2Activity_ViewBinding(final Main2Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted string names the field in that error.
        target.cv_oederTip = Utils.findRequiredViewAsType(source, R.id.order_cardView, "field 'cv_oederTip'", CardView.class);
        target.tvOrderCostTip = Utils.findRequiredViewAsType(source, R.id.tv_order_cost_tip, "field 'tvOrderCostTip'", TextView.class);
        target.tvOrderTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_order_time_tip, "field 'tvOrderTimeTip'", TextView.class);
        target.tvOrderDistanceTip = Utils.findRequiredViewAsType(source, R.id.tv_order_distance_tip, "field 'tvOrderDistanceTip'", TextView.class);
        // Clickable views are found and cast in two steps so the raw View can be stored for unbind
        // and given a listener.
        View view = Utils.findRequiredView(source, R.id.btn_order_tip, "field 'btnOrderTip' and method 'onViewClicked'");
        target.btnOrderTip = Utils.castView(view, R.id.btn_order_tip, "field 'btnOrderTip'", Button.class);
        viewBtnOrderTip = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // One handler serves all nine clickable views and can tell them apart by p0's id.
                target.onViewClicked(p0);
            }
        });
        target.tvUnOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_un_order_address, "field 'tvUnOrderAddress'", TextView.class);
        target.tvUnOrderBikeId = Utils.findRequiredViewAsType(source, R.id.tv_un_order_bike_id, "field 'tvUnOrderBikeId'", TextView.class);
        target.countdownProgress = Utils.findRequiredViewAsType(source, R.id.countdownProgress, "field 'countdownProgress'", CountDownProgress.class);
        view = Utils.findRequiredView(source, R.id.btn_un_order, "field 'btnUnOrder' and method 'onViewClicked'");
        target.btnUnOrder = Utils.castView(view, R.id.btn_un_order, "field 'btnUnOrder'", Button.class);
        viewBtnUnOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cv_unOrderTip = Utils.findRequiredViewAsType(source, R.id.un_order_cardView, "field 'cv_unOrderTip'", CardView.class);
        view = Utils.findRequiredView(source, R.id.iv_main_self, "field 'ivMainSelf' and method 'onViewClicked'");
        target.ivMainSelf = Utils.castView(view, R.id.iv_main_self, "field 'ivMainSelf'", ImageView.class);
        viewIvMainSelf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_main_search, "field 'ivMainSearch' and method 'onViewClicked'");
        target.ivMainSearch = Utils.castView(view, R.id.iv_main_search, "field 'ivMainSearch'", ImageView.class);
        viewIvMainSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The iv_location id is bound to the field iv_scan_code, so search for either name when
        // changing this view.
        view = Utils.findRequiredView(source, R.id.iv_location, "field 'iv_scan_code' and method 'onViewClicked'");
        target.iv_scan_code = Utils.castView(view, R.id.iv_location, "field 'iv_scan_code'", ImageView.class);
        viewIvLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llayout_scan, "field 'llayoutScan' and method 'onViewClicked'");
        target.llayoutScan = Utils.castView(view, R.id.llayout_scan, "field 'llayoutScan'", LinearLayout.class);
        viewLlayoutScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh' and method 'onViewClicked'");
        target.iv_refresh = Utils.castView(view, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
        viewIvRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_repair, "field 'ivRepair' and method 'onViewClicked'");
        target.ivRepair = Utils.castView(view, R.id.iv_repair, "field 'ivRepair'", ImageView.class);
        viewIvRepair = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
        target.ivMainTitle = Utils.findRequiredViewAsType(source, R.id.iv_main_title, "field 'ivMainTitle'", ImageView.class);
        // The view_riding_sticker id must be a CardView in the layout, or this cast throws.
        target.rl_viewRidingSticker = Utils.findRequiredViewAsType(source, R.id.view_riding_sticker, "field 'rl_viewRidingSticker'", CardView.class);
        target.tvRidingIng = Utils.findRequiredViewAsType(source, R.id.tv_riding_ing, "field 'tvRidingIng'", TextView.class);
        target.tvTimeIng = Utils.findRequiredViewAsType(source, R.id.tv_time_ing, "field 'tvTimeIng'", TextView.class);
        target.tvDistanceIng = Utils.findRequiredViewAsType(source, R.id.tv_distance_ing, "field 'tvDistanceIng'", TextView.class);
        target.tvInfoBike = Utils.findRequiredViewAsType(source, R.id.tv_info_bike, "field 'tvInfoBike'", TextView.class);
        target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
        // The layout must declare map_view with exactly this MapView type for the cast to succeed.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.tv_mt, "method 'onViewClicked'");
        viewTvMt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Main2Activity target = this.target;
        // Guards against a second unbind. target is nulled before the fields are cleared, so any
        // later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so a field added there must also be
        // cleared here.
        target.cv_oederTip = null;
        target.tvOrderCostTip = null;
        target.tvOrderTimeTip = null;
        target.tvOrderDistanceTip = null;
        target.btnOrderTip = null;
        target.tvUnOrderAddress = null;
        target.tvUnOrderBikeId = null;
        target.countdownProgress = null;
        target.btnUnOrder = null;
        target.cv_unOrderTip = null;
        target.ivMainSelf = null;
        target.ivMainSearch = null;
        target.iv_scan_code = null;
        target.llayoutScan = null;
        target.iv_refresh = null;
        target.ivRepair = null;
        target.tvMainTitle = null;
        target.ivMainTitle = null;
        target.rl_viewRidingSticker = null;
        target.tvRidingIng = null;
        target.tvTimeIng = null;
        target.tvDistanceIng = null;
        target.tvInfoBike = null;
        target.tvOrderAddress = null;
        target.mMapView = null;

        // Listeners are removed before the stored views are dropped, so the views stop holding the
        // anonymous listeners, which capture target.
        viewBtnOrderTip.setOnClickListener(null);
        viewBtnOrderTip = null;
        viewBtnUnOrder.setOnClickListener(null);
        viewBtnUnOrder = null;
        viewIvMainSelf.setOnClickListener(null);
        viewIvMainSelf = null;
        viewIvMainSearch.setOnClickListener(null);
        viewIvMainSearch = null;
        viewIvLocation.setOnClickListener(null);
        viewIvLocation = null;
        viewLlayoutScan.setOnClickListener(null);
        viewLlayoutScan = null;
        viewIvRefresh.setOnClickListener(null);
        viewIvRefresh = null;
        viewIvRepair.setOnClickListener(null);
        viewIvRepair = null;
        viewTvMt.setOnClickListener(null);
        viewTvMt = null;
    }
}
