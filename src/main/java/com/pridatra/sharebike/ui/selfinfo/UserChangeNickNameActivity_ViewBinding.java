/*
 * Looks up the nickname EditText in a view tree, stores it in UserChangeNickNameActivity, and
 * clears it again in unbind. Binding must come first, and unbind may run only once.
 */
package com.pridatra.sharebike.ui.selfinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatra.sharebike.R;

public class UserChangeNickNameActivity_ViewBinding implements Unbinder {
  private UserChangeNickNameActivity target;

  @UiThread
  public UserChangeNickNameActivity_ViewBinding(UserChangeNickNameActivity target) {
    // With only the activity given, its window's decor view is the search root, so the layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserChangeNickNameActivity_ViewBinding(UserChangeNickNameActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not an EditText.
    target.etChangeNameUser = Utils.findRequiredViewAsType(source, R.id.et_change_name_user, "field 'etChangeNameUser'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserChangeNickNameActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etChangeNameUser = null;
  }
}
