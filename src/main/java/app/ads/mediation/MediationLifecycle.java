/*
 * Destroy, pause and resume callbacks that the mediation adapter interfaces extend.
 */
package app.ads.mediation;

public interface MediationLifecycle {
  void onDestroy();

  void onPause();

  void onResume();
}
