/*
 * Base for navigation bars. builder inflates the subclass's layout into the host's group and
 * inserts it as the first child, after which findView looks up views inside it. Host carries the
 * context and the parent group. Factory subclasses produce configured bars.
 */
package com.zentadex.quatetix.widget.navbar.builder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentadex.quatetix.widget.navbar.NavBar;

public abstract class AbstractNavBar<P extends AbstractNavBar.Factory.Host> implements NavBar {
  private P              host;
  private View           rootView;

  public AbstractNavBar(P host) {
    this.host = host;
  }

  @Override
  public void builder() {
    if (host == null) {
      return;
    }
    rootView = LayoutInflater.from(host.context).inflate(getLayoutId(), host.group, false);
    ViewGroup parent = (ViewGroup) rootView.getParent();
    if (parent != null) {
      // nav已经被添加过别的父控件中
      parent.removeView(rootView);
    }
    // Index 0 places the bar before the group's existing children.
    host.group.addView(rootView, 0);
  }

  public View findView(int viewId) {
    // Valid only after builder has run; before that rootView is null.
    return rootView.findViewById(viewId);
  }

  public P getHost() {
    return host;
  }

  public abstract static class Factory{
    public Factory(Context context,ViewGroup group){

    }
    public static class Host{
      public Context context;
      public ViewGroup group;
      public Host(Context context,ViewGroup parent) {
        this.context = context;
        this.group= parent;
      }
    }

    public abstract AbstractNavBar create();
  }
}
