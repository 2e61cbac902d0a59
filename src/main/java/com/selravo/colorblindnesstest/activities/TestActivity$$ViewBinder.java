/*
 * Connects a TestActivity instance to its layout. bind looks up each required view by id and casts
 * it into the matching field of the target. It also attaches a click listener to the three answer
 * buttons that forwards every tap to manageBtnClick. The returned InnerUnbinder keeps references
 * to those three buttons so it can later detach their listeners and null every field that bind
 * set. unbind may be called once per bind.
 */
package com.selravo.colorblindnesstest.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selravo.colorblindnesstest.R;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that quotes the description string if the id is not
    // found in source, so every one of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.<ImageView>castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.<TextView>castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.button_a, "field 'btnA' and method 'manageBtnClick'");
    target.btnA = finder.<Button>castView(view, R.id.button_a, "field 'btnA'");
    // The button is also kept on the unbinder because unbind nulls the target field but still has
    // to detach the listener from this view.
    unbinder.viewA = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been
    // dispatched, so a fast double tap does not advance the test twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_b, "field 'btnB' and method 'manageBtnClick'");
    target.btnB = finder.<Button>castView(view, R.id.button_b, "field 'btnB'");
    unbinder.viewB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_c, "field 'btnC' and method 'manageBtnClick'");
    target.btnC = finder.<Button>castView(view, R.id.button_c, "field 'btnC'");
    unbinder.viewC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.adView, "field 'adLayout'");
    target.adLayout = finder.<RelativeLayout>castView(view, R.id.adView, "field 'adLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TestActivity> implements Unbinder {
    private T target;

    View viewA;

    View viewB;

    View viewC;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind is rejected rather than repeated, because target is cleared right after
      // the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.img = null;
      target.content = null;
      viewA.setOnClickListener(null);
      target.btnA = null;
      viewB.setOnClickListener(null);
      target.btnB = null;
      viewC.setOnClickListener(null);
      target.btnC = null;
      target.adLayout = null;
    }
  }
}
