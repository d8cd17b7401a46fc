package com.ixlanor.botrip.common.toast;

/**
 * The {@link LifecycleCallback} interface does what the name suggests; it provides callbacks for the lifecycle of the toast.
 * When a toast is displayed on the screen {@link #onDisplayed()} will be called and when the toast has been removed from
 * the screen {@link #onRemoved()} will be called.
 *
 */
public interface LifecycleCallback {
  void onDisplayed();
  void onRemoved();
}
