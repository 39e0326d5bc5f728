/*
 * Binds CardManagerActivity's RecyclerView field by id, from the window's decor view or a given
 * root, and fails if that view is missing or has another type. unbind nulls the field and throws
 * if called a second time.
 */
package cn.drarodex.masses.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.drarodex.masses.R;

public class CardManagerActivity_ViewBinding implements Unbinder {
  private CardManagerActivity target;

  @UiThread
  public CardManagerActivity_ViewBinding(CardManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardManagerActivity_ViewBinding(CardManagerActivity target, View source) {
    this.target = target;

    target.rvCardInfo = Utils.findRequiredViewAsType(source, R.id.rvCardInfo, "field 'rvCardInfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCardInfo = null;
  }
}
