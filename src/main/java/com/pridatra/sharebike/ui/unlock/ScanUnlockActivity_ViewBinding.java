/*
 * Attaches ScanUnlockActivity's views to its fields and routes taps on the manual-input and
 * flashlight icons to onViewClicked; unbind undoes both. The two clickable views are also kept in
 * fields of their own, so unbind can still remove their listeners after it has cleared the
 * activity's fields.
 */
package com.pridatra.sharebike.ui.unlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.pridatra.sharebike.R;

public class ScanUnlockActivity_ViewBinding implements Unbinder {
  private ScanUnlockActivity target;

  private View viewIvInput;

  private View viewIvLight;

  @UiThread
  public ScanUnlockActivity_ViewBinding(ScanUnlockActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanUnlockActivity_ViewBinding(final ScanUnlockActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // without one of these ids fails as soon as binding runs.
    target.scanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'scanView'", ZXingView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    // The view is found as a plain View first, so the same object can be cast into the field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_input, "field 'ivInput' and method 'onViewClicked'");
    target.ivInput = Utils.castView(view, R.id.iv_input, "field 'ivInput'", ImageView.class);
    viewIvInput = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not open the
    // manual screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'ivLight' and method 'onViewClicked'");
    target.ivLight = Utils.castView(view, R.id.iv_light, "field 'ivLight'", ImageView.class);
    viewIvLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLight = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tvLight'", TextView.class);
    target.llayoutBottom = Utils.findRequiredViewAsType(source, R.id.llayout_bottom, "field 'llayoutBottom'", LinearLayout.class);
    target.llScanLeft = Utils.findRequiredViewAsType(source, R.id.ll_scan_left, "field 'llScanLeft'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanUnlockActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanView = null;
    target.ivTitle = null;
    target.tvAlert = null;
    target.ivInput = null;
    target.ivLight = null;
    target.tvLight = null;
    target.llayoutBottom = null;
    target.llScanLeft = null;

    // Listeners are removed through the kept views, because the activity's fields have already
    // been set to null.
    viewIvInput.setOnClickListener(null);
    viewIvInput = null;
    viewIvLight.setOnClickListener(null);
    viewIvLight = null;
  }
}
