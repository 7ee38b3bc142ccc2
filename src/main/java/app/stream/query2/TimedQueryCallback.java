/*
 * Turns continuous query events into timed hooks. Data changes update hasData and reach
 * onQueryData, and sync status changes post or cancel two delayed Runnables on a main-looper
 * Handler. The no-data task calls onNoDataWorkerRun and the sync task calls onSyncWorkerRun.
 * Status ordinal 0 cancels both tasks and calls onNoDataTimeout at once.
 */
package app.stream.query2;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.fenrero.android.streamdata.ContinuousQueryController;

public abstract class TimedQueryCallback implements ContinuousQueryController.Callback {
    public boolean hasData = false;
    public Runnable syncTask;
    public Runnable noDataTask;
    /**
     * This is 60000 ms, the delay used for both tasks when first posted.
     */
    public final int timeoutMillis = 1 * 60 * 1000;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public synchronized boolean isHasData() {
        return hasData;
    }

    @Override
    public void continuousQueryDataChanged(ContinuousQueryController controller, Cursor cursor) {
        // A null cursor is ignored and hasData keeps its value. An empty cursor sets hasData false
        // and still reaches onQueryData; a non-empty one also cancels a pending no-data task.
        if (cursor != null && cursor.getCount() > 0) {
            hasData = true;
            if (noDataTask !=null)
                handler.removeCallbacks(noDataTask);
            onQueryData(controller, cursor);
        } else if (cursor != null) {
            hasData=false;
            onQueryData(controller, cursor);
        }
    }

    public abstract void onQueryData(ContinuousQueryController controller, Cursor cursor);

    @Override
    public void continuousQuerySyncStatusChanged(final ContinuousQueryController controller, ContinuousQueryController.SyncStatus status) {
        // Branches follow the declaration order of SyncStatus
        switch (status.ordinal()) {
            case 0:
                if (noDataTask !=null)
                    handler.removeCallbacks(noDataTask);
                if (syncTask !=null)
                    handler.removeCallbacks(syncTask);
                onNoDataTimeout();

                break;
            case 1:
                // With no data, the no-data task is reposted to fire after 500 ms instead of a
                // minute; with data it is only removed.
                if (noDataTask != null && hasData==false) {
                    handler.removeCallbacks(noDataTask);
                    handler.postDelayed(noDataTask, 500);
                }
                else if(noDataTask!= null){
                    handler.removeCallbacks(noDataTask);
                }
                if (syncTask !=null){
                    handler.removeCallbacks(syncTask);}

                break;
            case 2:
                // noDataTask is never reset to null, so it is built and posted here at most once
                // per instance.
                if (noDataTask == null && hasData==false) {
                    noDataTask = new Runnable() {
                        @Override
                        public void run() {
                            // If the controller is STOPPED when the task fires, onNoDataWorkerRun
                            // is skipped.
                            if (controller.getStatus() == ContinuousQueryController.SyncStatus.STOPPED) {
                                new RuntimeException("noData worker must be cancled before this step");
                                return;
                            }
                            onNoDataWorkerRun();
                        }

                    };
                    handler.postDelayed(noDataTask, timeoutMillis);
                }
                syncTask = new Runnable() {
                    @Override
                    public void run() {
                        onSyncWorkerRun();
                    }
                };
                handler.postDelayed(syncTask, timeoutMillis);
                break;
        }
    }

    public abstract void onNoDataWorkerRun();
    public abstract void onSyncWorkerRun();
    public abstract void onNoDataTimeout();

}
