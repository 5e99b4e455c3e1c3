/*
 * Binds MainActivity's views and click handlers to a view hierarchy with Butter Knife, and later
 * undoes that binding. The constructors look up each view by resource id and store it in the
 * activity's fields. Every clickable view also gets a debouncing listener that forwards the click
 * to the activity's single onViewClicked(View). Those clickable views are kept in this object's
 * own fields so that unbind can detach their listeners. Call unbind exactly once after
 * construction: it nulls the activity's view fields, removes the listeners and drops every
 * reference this object holds.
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

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; it is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private MainActivity target;

  /**
   * This and the following View fields exist only so unbind can remove the click listeners
   * attached in the constructor.
   */
  private View btnOrderTipView;

  private View btnUnOrderView;

  private View ivMainSelfView;

  private View ivMainSearchView;

  private View ivScanCodeView;

  private View llayoutScanView;

  private View ivRefreshView;

  private View ivRepairView;

  private View tvMtView;

  /**
   * Searches the activity window's whole decor view, so the activity's layout must already be set;
   * otherwise the first required lookup fails.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the written order, and the first view that is missing or of the wrong type
   * throws, quoting the description string. The target is then left with only the earlier fields
   * assigned.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.cv_oederTip = Utils.findRequiredViewAsType(source, R.id.order_cardView, "field 'cv_oederTip'", CardView.class);
    target.tvOrderCostTip = Utils.findRequiredViewAsType(source, R.id.tv_order_cost_tip, "field 'tvOrderCostTip'", TextView.class);
    target.tvOrderTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_order_time_tip, "field 'tvOrderTimeTip'", TextView.class);
    target.tvOrderDistanceTip = Utils.findRequiredViewAsType(source, R.id.tv_order_distance_tip, "field 'tvOrderDistanceTip'", TextView.class);
    // A clickable view is first fetched as a plain View and then cast for the field, so the same
    // instance gets the listener and is remembered for unbind.
    View view = Utils.findRequiredView(source, R.id.btn_order_tip, "field 'btnOrderTip' and method 'onViewClicked'");
    target.btnOrderTip = Utils.castView(view, R.id.btn_order_tip, "field 'btnOrderTip'", Button.class);
    btnOrderTipView = view;
    // All nine listeners here call the same onViewClicked, which must tell the sources apart from
    // the View it receives, for example by its id. The debouncing base class drops repeat clicks
    // that arrive in quick succession, so a double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUnOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_un_order_address, "field 'tvUnOrderAddress'", TextView.class);
    target.tvUnOrderBikeId = Utils.findRequiredViewAsType(source, R.id.tv_un_order_bike_id, "field 'tvUnOrderBikeId'", TextView.class);
    target.countdownProgress = Utils.findRequiredViewAsType(source, R.id.countdownProgress, "field 'countdownProgress'", CountDownProgress.class);
    view = Utils.findRequiredView(source, R.id.btn_un_order, "field 'btnUnOrder' and method 'onViewClicked'");
    target.btnUnOrder = Utils.castView(view, R.id.btn_un_order, "field 'btnUnOrder'", Button.class);
    btnUnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cv_unOrderTip = Utils.findRequiredViewAsType(source, R.id.un_order_cardView, "field 'cv_unOrderTip'", CardView.class);
    view = Utils.findRequiredView(source, R.id.iv_main_self, "field 'ivMainSelf' and method 'onViewClicked'");
    target.ivMainSelf = Utils.castView(view, R.id.iv_main_self, "field 'ivMainSelf'", ImageView.class);
    ivMainSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_search, "field 'ivMainSearch' and method 'onViewClicked'");
    target.ivMainSearch = Utils.castView(view, R.id.iv_main_search, "field 'ivMainSearch'", ImageView.class);
    ivMainSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field iv_scan_code is filled from the view whose id is iv_location, and clicks on that
    // view reach onViewClicked with it as the argument.
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'iv_scan_code' and method 'onViewClicked'");
    target.iv_scan_code = Utils.castView(view, R.id.iv_location, "field 'iv_scan_code'", ImageView.class);
    ivScanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The listener sits on the LinearLayout itself, so a tap on any child that does not consume
    // the click is reported with llayoutScan as the source.
    view = Utils.findRequiredView(source, R.id.llayout_scan, "field 'llayoutScan' and method 'onViewClicked'");
    target.llayoutScan = Utils.castView(view, R.id.llayout_scan, "field 'llayoutScan'", LinearLayout.class);
    llayoutScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh' and method 'onViewClicked'");
    target.iv_refresh = Utils.castView(view, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_repair, "field 'ivRepair' and method 'onViewClicked'");
    target.ivRepair = Utils.castView(view, R.id.iv_repair, "field 'ivRepair'", ImageView.class);
    ivRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.ivMainTitle = Utils.findRequiredViewAsType(source, R.id.iv_main_title, "field 'ivMainTitle'", ImageView.class);
    // rl_viewRidingSticker is declared as a CardView, so the view with id view_riding_sticker must
    // be a CardView or the cast fails.
    target.rl_viewRidingSticker = Utils.findRequiredViewAsType(source, R.id.view_riding_sticker, "field 'rl_viewRidingSticker'", CardView.class);
    target.tvRidingIng = Utils.findRequiredViewAsType(source, R.id.tv_riding_ing, "field 'tvRidingIng'", TextView.class);
    target.tvTimeIng = Utils.findRequiredViewAsType(source, R.id.tv_time_ing, "field 'tvTimeIng'", TextView.class);
    target.tvDistanceIng = Utils.findRequiredViewAsType(source, R.id.tv_distance_ing, "field 'tvDistanceIng'", TextView.class);
    target.tvInfoBike = Utils.findRequiredViewAsType(source, R.id.tv_info_bike, "field 'tvInfoBike'", TextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    // The activity has no field for tv_mt; only its click is bound, and the view is held here just
    // so the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_mt, "method 'onViewClicked'");
    tvMtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Tears down in a fixed order. First the target is cleared so a repeated call throws. Then the
   * activity's view fields are nulled so it stops holding the view tree. Finally each stored view
   * loses its listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Each anonymous listener captured the activity, so any view that kept its listener would keep
    // the activity reachable after teardown.
    btnOrderTipView.setOnClickListener(null);
    btnOrderTipView = null;
    btnUnOrderView.setOnClickListener(null);
    btnUnOrderView = null;
    ivMainSelfView.setOnClickListener(null);
    ivMainSelfView = null;
    ivMainSearchView.setOnClickListener(null);
    ivMainSearchView = null;
    ivScanCodeView.setOnClickListener(null);
    ivScanCodeView = null;
    llayoutScanView.setOnClickListener(null);
    llayoutScanView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    ivRepairView.setOnClickListener(null);
    ivRepairView = null;
    tvMtView.setOnClickListener(null);
    tvMtView = null;
  }
}
