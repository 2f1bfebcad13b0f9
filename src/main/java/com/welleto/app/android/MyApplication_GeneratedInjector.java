/*
 * The singleton component implements this interface, so the application object can have its fields
 * injected.
 */
package com.welleto.app.android;

public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication myApplication);
}
