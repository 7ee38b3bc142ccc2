package com.fenrero.android.streamdata.internal;

import com.google.common.base.Preconditions;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Execute the list of {@link Runnable} in a dedicate Thread.
 */
public final class TaskQueueThread extends Thread {
	/** The queue of tasks to be performed */
	public final BlockingQueue<Runnable> tasks;

	/**
	 * TaskQueueThread constructor
	 * 
	 * @param aName
	 *            the thread name
	 */
	public TaskQueueThread(final String aName) {
		super(aName);
		tasks = new LinkedBlockingQueue<Runnable>();
	}

	/**
	 * Adds the given runnable in the queue for execution.
	 * 
	 * @param aTask
	 *            the task to execute
	 */
	public void execute(final Runnable aTask) {
		Preconditions.checkNotNull(aTask, "aTask cannot be null");

		// The queue is unbounded, so add never blocks and works from any thread, even before
		// start.
		tasks.add(aTask);
	}

	/** {@inheritDoc} */
	@Override
	public void run() {
		// runs until the thread is interrupted while waiting
		while (true) {
			// An empty queue only loops again after the timeout.
			try {
				// wait up to 2s
				Runnable task = tasks.poll(2, TimeUnit.SECONDS);

				if (task != null) {
					// Tasks run one at a time in queue order; an unchecked exception from a task
					// ends this thread and leaves the rest unrun.
					task.run();
				}
			} catch (InterruptedException exception) {
				break;
			}
		}
	}
}
