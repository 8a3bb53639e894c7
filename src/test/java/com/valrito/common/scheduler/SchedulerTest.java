/*
 * Runs counting jobs on a Scheduler and checks their event sequence, one-shot runs, error
 * reporting, removal and ABORT shutdown. The jobs are executed on other threads, so every check
 * polls with a deadline, and each test ends with an abort.
 */
package com.valrito.common.scheduler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrito.common.message.ArkhamMessages;
import com.valrito.common.pattern.listener.BasicEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SchedulerTest {

	/**
	 * JUnit makes a new instance per test, so each test gets its own scheduler.
	 */
	private final Scheduler mScheduler = new Scheduler(50);

	/** Records the events of a job. */
	static class Recorder implements Job.IJobListener {
		/**
		 * A CopyOnWriteArrayList, because scheduler threads add events while the test thread reads
		 * them.
		 */
		final List<BasicEvent<Job, Job.JOB_EVENT>> mEvents = new CopyOnWriteArrayList<>();

		@Override
		public void eventFired(final BasicEvent<Job, Job.JOB_EVENT> aEvent) {
			mEvents.add(aEvent);
		}

		@Override
		public void destroy() {
		}

		boolean saw(final Job.JOB_EVENT aType) {
			return mEvents.stream().anyMatch(e -> e.getType() == aType);
		}
	}

	/** A job that counts its runs and fails when given an exception. */
	static class CountingJob extends Job {
		/**
		 * Atomic, because runs happen on scheduler threads and are counted from the test thread.
		 */
		final AtomicInteger mRuns = new AtomicInteger();
		final Recorder mRecorder = new Recorder();
		private final int mFrequency;
		private final JobException mFailure;

		CountingJob(final int aFrequency, final JobException aFailure) {
			super("counting");
			mFrequency = aFrequency;
			mFailure = aFailure;
			// Registered in the constructor, before addJob, so the START event is recorded too.
			registerListener(mRecorder);
		}

		@Override
		public int getFrequency() {
			return mFrequency;
		}

		@Override
		protected boolean shouldExecuteAtStartup() {
			return true;
		}

		@Override
		public void execute() throws JobException {
			mRuns.incrementAndGet();
			if (mFailure != null) {
				// The same instance is thrown each time, so the test can find it by identity in
				// the ERROR event's params.
				throw mFailure;
			}
		}
	}

	/**
	 * Polls every 20 ms for up to 5 s. The final assert reports a failure if the condition never
	 * became true.
	 */
	private static void await(final BooleanSupplier aCondition) throws InterruptedException {
		final long deadline = System.currentTimeMillis() + 5000;
		while (!aCondition.getAsBoolean() && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
		}
		assertTrue(aCondition.getAsBoolean());
	}

	@AfterEach
	void shutdown() {
		// Aborts whatever jobs are left. This also runs after a test that has already shut down.
		mScheduler.shutdown(Scheduler.SHUTDOWN_TYPE.ABORT);
	}

	@Test
	void periodicJobRunsUntilShutdown() throws InterruptedException {
		final CountingJob job = new CountingJob(100, null);
		mScheduler.addJob(job);
		await(() -> job.mRuns.get() >= 3);
		final List<BasicEvent<Job, Job.JOB_EVENT>> events = job.mRecorder.mEvents;
		// The first three events come in the order START, BEFORE_RUN, AFTER_RUN, and their source
		// is the job itself.
		assertEquals(Job.JOB_EVENT.START, events.get(0).getType());
		assertEquals(Job.JOB_EVENT.BEFORE_RUN, events.get(1).getType());
		assertEquals(Job.JOB_EVENT.AFTER_RUN, events.get(2).getType());
		assertSame(job, events.get(0).getSource());

		mScheduler.shutdown(Scheduler.SHUTDOWN_TYPE.ABORT);
		// The job list is empty as soon as shutdown returns, but INTERRUPTED arrives later, so it
		// is awaited.
		assertTrue(mScheduler.getJobs().isEmpty());
		await(() -> job.mRecorder.saw(Job.JOB_EVENT.INTERRUPTED));
	}

	@Test
	void oneShotJobRunsOnceAndReportsItsError() throws InterruptedException {
		final JobException failure = new JobException(ArkhamMessages.error);
		// A frequency of 0 makes the job run once.
		final CountingJob job = new CountingJob(0, failure);
		mScheduler.addJob(job);
		await(() -> job.mRecorder.saw(Job.JOB_EVENT.INTERRUPTED));
		final List<BasicEvent<Job, Job.JOB_EVENT>> events = job.mRecorder.mEvents;
		// The ERROR event is expected second to last, just before INTERRUPTED, with the exception
		// as its first param.
		final BasicEvent<Job, Job.JOB_EVENT> error = events.get(events.size() - 2);
		assertEquals(Job.JOB_EVENT.ERROR, error.getType());
		assertSame(failure, error.getParams()[0]);
		// The message is the label of ArkhamMessages.error, which has no markers.
		assertEquals("Error!", failure.getMessage());
		// The 200 ms pause gives a second run the chance to appear if the job were repeated.
		Thread.sleep(200);
		assertEquals(1, job.mRuns.get());
		assertTrue(mScheduler.getJobs().isEmpty());
	}

	@Test
	void removedJobDoesNotRunAgain() throws InterruptedException {
		final CountingJob job = new CountingJob(100, null);
		mScheduler.addJob(job);
		await(() -> job.mRuns.get() >= 1);
		mScheduler.removeJob(job);
		// The first sleep lets a run already under way finish before counting. The 400 ms that
		// follow cover four periods of 100 with no new run expected.
		Thread.sleep(100);
		final int runs = job.mRuns.get();
		Thread.sleep(400);
		assertEquals(runs, job.mRuns.get());
		assertTrue(mScheduler.getJobs().isEmpty());
	}
}
