/*
 * Destroy, pause and resume callbacks that the custom adapter interfaces extend.
 */
package app.ads.mediation.custom;

public interface CustomLifecycle {
  void onDestroy();

  void onPause();

  void onResume();
}
