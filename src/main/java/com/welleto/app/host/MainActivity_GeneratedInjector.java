/*
 * ActivityC implements this interface, so MainActivity can have its fields injected.
 */
package com.welleto.app.host;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
