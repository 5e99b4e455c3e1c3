/*
 * Binds OrderDialogActivity's views and click handlers with Butter Knife, and undoes that binding.
 * The constructor stores six views in the activity's fields and attaches debouncing click
 * listeners to two of them, both forwarding to onViewClicked(View). Those two views are also kept
 * here so that unbind can detach their listeners. Call unbind once; a second call throws.
 */
package com.pridatra.sharebike.ui.dialogactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatra.sharebike.R;

public class OrderDialogActivity_ViewBinding implements Unbinder {
  /**
   * Receiving activity; it is null after unbind, which marks the bindings as cleared.
   */
  private OrderDialogActivity target;

  /**
   * Kept only so unbind can remove the listener attached to this view; the same applies to the
   * next field.
   */
  private View btnOrderStickerView;

  private View viewOrderStickerView;

  /**
   * Looks views up in the window's decor view, so the dialog's layout must already be set.
   */
  @UiThread
  public OrderDialogActivity_ViewBinding(OrderDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any required view that is missing or of the wrong type throws at its lookup, leaving later
   * fields unassigned.
   */
  @UiThread
  public OrderDialogActivity_ViewBinding(final OrderDialogActivity target, View source) {
    this.target = target;

    target.orderTitle = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'orderTitle'", TextView.class);
    target.tvRidingOrder = Utils.findRequiredViewAsType(source, R.id.tv_riding_order, "field 'tvRidingOrder'", TextView.class);
    target.tvTimeOrder = Utils.findRequiredViewAsType(source, R.id.tv_time_order, "field 'tvTimeOrder'", TextView.class);
    target.tvDistanceOrder = Utils.findRequiredViewAsType(source, R.id.tv_distance_order, "field 'tvDistanceOrder'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_order_sticker, "field 'btnOrderSticker' and method 'onViewClicked'");
    target.btnOrderSticker = Utils.castView(view, R.id.btn_order_sticker, "field 'btnOrderSticker'", Button.class);
    btnOrderStickerView = view;
    // The button and its enclosing sticker layout share one handler, so onViewClicked must
    // distinguish them by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_order_sticker, "field 'viewOrderSticker' and method 'onViewClicked'");
    target.viewOrderSticker = Utils.castView(view, R.id.view_order_sticker, "field 'viewOrderSticker'", RelativeLayout.class);
    viewOrderStickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the target first so a repeat call fails, then nulls the activity's fields, then
   * detaches both listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTitle = null;
    target.tvRidingOrder = null;
    target.tvTimeOrder = null;
    target.tvDistanceOrder = null;
    target.btnOrderSticker = null;
    target.viewOrderSticker = null;

    // The listeners captured the activity, so leaving them attached would keep it reachable
    // through these views.
    btnOrderStickerView.setOnClickListener(null);
    btnOrderStickerView = null;
    viewOrderStickerView.setOnClickListener(null);
    viewOrderStickerView = null;
  }
}
