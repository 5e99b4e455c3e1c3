/*
 * Connects ScanUnlockFaultRepairActivity's bound fields and click handler to views looked up by id
 * under a root view, and undoes that in unbind. The one-argument constructor uses the activity's
 * decor view as that root. Both clickable images get a listener that forwards to onViewClicked,
 * and those views are kept so unbind can detach the listeners. unbind works once; a second call
 * throws because target is already null.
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

public class ScanUnlockFaultRepairActivity_ViewBinding implements Unbinder {
  private ScanUnlockFaultRepairActivity target;

  private View viewIvInput;

  private View viewIvLight;

  @UiThread
  public ScanUnlockFaultRepairActivity_ViewBinding(ScanUnlockFaultRepairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanUnlockFaultRepairActivity_ViewBinding(final ScanUnlockFaultRepairActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view is not of the
    // given type.
    target.scanView = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'scanView'", ZXingView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_input, "field 'ivInput' and method 'onViewClicked'");
    target.ivInput = Utils.castView(view, R.id.iv_input, "field 'ivInput'", ImageView.class);
    viewIvInput = view;
    // DebouncingOnClickListener ignores a further click posted before the main thread has handled
    // the previous one.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanUnlockFaultRepairActivity target = this.target;
    // Guards against a second unbind after the fields were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanView = null;
    target.ivTitle = null;
    target.tvAlert = null;
    target.ivInput = null;
    target.ivLight = null;
    target.tvLight = null;
    target.llayoutBottom = null;

    // Detaching the listeners keeps the views from holding the activity after unbind.
    viewIvInput.setOnClickListener(null);
    viewIvInput = null;
    viewIvLight.setOnClickListener(null);
    viewIvLight = null;
  }
}
