/*
 * Butter Knife binding for ImageSelectionActivity. The constructor looks up the three required
 * views in source and routes their clicks to the activity's camera, album and cancel handlers.
 * unbind detaches those listeners and drops every reference, and it may run only once.
 */
package com.example.hqonlineretailers.ModularHome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.hqonlineretailers.R;

public class ImageSelectionActivity_ViewBinding implements Unbinder {
  private ImageSelectionActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View photographTextView;

  private View albumTextView;

  private View cancelTextView;

  @UiThread
  public ImageSelectionActivity_ViewBinding(final ImageSelectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string names the
    // handler so the error message points to it.
    view = Utils.findRequiredView(source, R.id.PhotographText, "method 'PhotographTextClick'");
    photographTextView = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first has
    // been handled, which keeps the camera from opening twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.PhotographTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.AlbumText, "method 'AlbumTextClick'");
    albumTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.AlbumTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelText, "method 'cancelTextClick'");
    cancelTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    photographTextView.setOnClickListener(null);
    photographTextView = null;
    albumTextView.setOnClickListener(null);
    albumTextView = null;
    cancelTextView.setOnClickListener(null);
    cancelTextView = null;
  }
}
