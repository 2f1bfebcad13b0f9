/*
 * Creates TooltipViewModel objects, which need no dependencies. One shared factory held in
 * InstanceHolder serves every create() call, while get() still returns a new view model each time.
 */
package com.welleto.presentation.common.viewmodels;

import dagger.internal.Provider;

public final class TooltipViewModel_Factory implements Provider<TooltipViewModel> {
  @Override
  public TooltipViewModel get() {
    return newInstance();
  }

  public static TooltipViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TooltipViewModel newInstance() {
    return new TooltipViewModel();
  }

  public static final class InstanceHolder {
    private static final TooltipViewModel_Factory INSTANCE = new TooltipViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
