/*
 * Looks up MainActivity's three buttons and its ad layout in the view hierarchy and assigns them
 * to the activity's fields. Each button's click is routed to manageBtnClick through a debouncing
 * listener. The returned unbinder keeps the clicked views so it can later detach their listeners
 * and null the fields. bind must run before those fields are read, and unbind may run only once.
 */
package com.selravo.colorblindnesstest.activities;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selravo.colorblindnesstest.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description when the id is absent from the layout, so a
    // missing button stops binding at once.
    view = finder.findRequiredView(source, R.id.button_test, "field 'test' and method 'manageBtnClick'");
    target.test = finder.<Button>castView(view, R.id.button_test, "field 'test'");
    unbinder.view2131624057 = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_history, "field 'history' and method 'manageBtnClick'");
    target.history = finder.<Button>castView(view, R.id.button_history, "field 'history'");
    unbinder.view2131624058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_prefs, "field 'prefs' and method 'manageBtnClick'");
    target.prefs = finder.<Button>castView(view, R.id.button_prefs, "field 'prefs'");
    unbinder.view2131624059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageBtnClick(p0);
      }
    });
    // The ad layout gets no listener, so the unbinder stores no view for it and only clears the
    // field.
    view = finder.findRequiredView(source, R.id.adView, "field 'adLayout'");
    target.adLayout = finder.<RelativeLayout>castView(view, R.id.adView, "field 'adLayout'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View view2131624057;

    View view2131624058;

    View view2131624059;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches each listener before clearing its field, so cleared views no longer call back into
     * the activity.
     */
    protected void unbind(T target) {
      view2131624057.setOnClickListener(null);
      target.test = null;
      view2131624058.setOnClickListener(null);
      target.history = null;
      view2131624059.setOnClickListener(null);
      target.prefs = null;
      target.adLayout = null;
    }
  }
}
