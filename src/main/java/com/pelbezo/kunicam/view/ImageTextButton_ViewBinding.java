/*
 * Holds the view lookups for an ImageTextButton. The constructor fills the button's imageView and
 * textView from the source view, and unbind clears both fields again. Utils.findRequiredViewAsType
 * throws when an id is absent or has the wrong view type, and its message names the field.
 */
package com.pelbezo.kunicam.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.vhs.cam.glitch.camcorder.vhs.vintage.R;

public class ImageTextButton_ViewBinding<T extends ImageTextButton> implements Unbinder {
  protected T target;

  @UiThread
  public ImageTextButton_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textView = null;

    this.target = null;
  }
}
