package com.valrito.common.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Scheduler chargé de lancer a intervalles réguliers les différentes taches
 * contenues dans la liste interne.
 */
public class Scheduler {

    private final static Logger LOGGER = LoggerFactory.getLogger(Scheduler.class);


    /**
     * Ensemble des taches à executer
     */
    private final List<Job> mJobs;
    /**
     * Thread responsable du lancement des éxécutions.
     */
    private final PeriodicMonitor mScheduler;
    /**
     * Verrou permettant d'assurer la synchronisation des accèes sur la liste de jobs.
     */
    private final Lock mLock;
    /**
     * Indicateur de shutdown forcé
     */
    private boolean mShutdownInProgress = false;

    /**
     * freq is the monitor's polling interval in milliseconds. The monitor starts here, so jobs
     * added later are picked up on its next pass.
     */
    public Scheduler(int freq) {
        this.mJobs = new ArrayList<Job>();
        this.mLock = new ReentrantLock();
        this.mScheduler = new PeriodicMonitor(freq, this.mJobs, this.mLock);
        this.mScheduler.start();
    }


    /**
     * Ajoute une nouvelle tache à exécuter régulièrement.
     *
     * @param job caractéristiques de la tache.
     */
    public void addJob(final Job job) {
        // Once shutdown has begun, add and remove are silently ignored. Here the flag is read under
        // the lock that shutdown holds, so no job is added after the list was cleared.
        if (job != null) {
            try {
                this.mLock.lock();
                if (mShutdownInProgress) {
                    return;
                }
                // The reset happens under the lock, so the monitor cannot see the job before its
                // timestamp is zeroed.
                if (job.shouldExecuteAtStartup()) {
                    job.resetTimestamp();
                }
                this.mJobs.add(job);
            } finally {
                this.mLock.unlock();
            }
        }
    }

    /**
     * Supprime une tache
     *
     * @param job caractéristiques de la tache.
     */
    public void removeJob(final Job job) {
        if (job != null && !mShutdownInProgress) {
            try {
                this.mLock.lock();
                job.shutdown();
                this.mJobs.remove(job);

            } finally {
                this.mLock.unlock();
            }
        }
    }


    /**
     * Arrêt interne
     *
     * @param type indique le source d'interruption
     */
    public synchronized void shutdown(final SHUTDOWN_TYPE type) {
        try {
            // This is the same lock the monitor holds during a pass, so jobs are interrupted and
            // the list cleared between passes, never during one.
            mLock.lock();
            // shutdown des jobs
            if (!mShutdownInProgress) {
                // Only the first call interrupts jobs; later calls only clear the list again.
                mShutdownInProgress = true;
                for (Job job : mJobs) {
                    try {
                        job.interrupt();
                    } catch (Throwable e) {
                        LOGGER.error("shutdown() : ", e);
                    }
                }
                // ABORT also stops the monitor thread. IMMEDIATE only sets its flag, so the
                // monitor keeps polling the now empty list.
                if (type == SHUTDOWN_TYPE.ABORT) {
                    this.mScheduler.interrupt();

                } else if (type == SHUTDOWN_TYPE.IMMEDIATE) {
                    this.mScheduler.setShutdown(true);
                }
            }
        } finally {
            try {
                // Cleared in finally, so the list is emptied even if interrupting a job throws.
                mJobs.clear();
            } finally {
                mLock.unlock();
            }
        }
    }

    /**
     * Retourne la liste des Jobs.
     *
     * @return la liste des Jobs.
     */
    public List<Job> getJobs() {
        // A copy taken under the lock, so callers cannot change the scheduled list through it.
        try {
            mLock.lock();
            return new ArrayList<Job>(mJobs);
        } finally {
            mLock.unlock();
        }
    }


    /**
     * Type de shutdow possible.
     */
    public enum SHUTDOWN_TYPE {ABORT, IMMEDIATE}

    /**
     * Class responsable du déclanchement des taches.
     */
    static class PeriodicMonitor extends Thread {
        /**
         * Numéro d'instance
         */
        private static AtomicInteger mSchedNumber = new AtomicInteger();

        /**
         * Intervalle de lancement des taches.
         */
        private final int mFrequency;
        /**
         * Ensemble des taches.
         */
        private final List<Job> mJobs;
        /**
         * Verrou de synchronisation sur la liste des taches.
         */
        private final Lock mLock;

        /**
         * Indicateur d'interruption.
         */
        private volatile boolean mInterrupted = false;
        /**
         * Shutdown forcé.
         */
        private boolean mShutdownForced = false;

        /**
         * Constructeur par défaut.
         *
         * @param freq     fréquence
         * @param jobs     les Jobs à controler
         * @param schedLock Synchronisation
         */
        PeriodicMonitor(int freq, List<Job> jobs, Lock schedLock) {
            super();
            // Numbered across all schedulers: GXSched-1, GXSched-2, and so on.
            this.setName("GXSched-" + mSchedNumber.incrementAndGet());
            this.setDaemon(true);
            this.mFrequency = freq;
            this.mJobs = jobs;
            // The list and lock are shared with Scheduler; every access to mJobs goes through this
            // lock.
            this.mLock = schedLock;
        }

        void setShutdown(boolean shutdownForced) {
            this.mShutdownForced = shutdownForced;
        }

        /*
         * @see java.lang.Thread#run()
         */
        @Override
        @SuppressWarnings("synthetic-access")
		public void run() {
            while (!this.mInterrupted) {
                try {
                    this.mLock.lock();

                    // parcours de la liste des tasks
                    List<Job> toRemove = new ArrayList<Job>();
                    for (final Job job : this.mJobs) {
                        // A job with frequency below 1 is still started below if due and then
                        // dropped after this pass, so it runs exactly once.
                        if (job.getFrequency() < 1) {
                            toRemove.add(job);
                        }
                        if (job.shouldExecute()) {
                            // debut d'un tache
                            if (job.getState() == State.NEW) {
                                // A thread can be started only once: the first due pass starts it
                                // and later passes wake it from wait.
                                job.start();

                            } else {
                                // notify requires the job's monitor, the same one the job waits
                                // on.
                                synchronized (job) {
                                    job.notify();
                                }
                            }
                        }
                    }
                    // Removed after the loop, because removing while iterating the list throws
                    // ConcurrentModificationException.
                    this.mJobs.removeAll(toRemove);
                    toRemove.clear();
                } finally {
                    this.mLock.unlock();
                }

                try {
                    // Sleeps outside the lock, so add, remove and shutdown are not blocked during
                    // the interval. An interrupt here just leads back to the flag check.
                    sleep(this.mFrequency);
                } catch (InterruptedException e) {
                    // non traite
                }
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void interrupt() {
            // The flag is set before the thread is interrupted, so the loop ends at its next check
            // even if the interrupt arrives outside sleep.
            this.mInterrupted = true;
            synchronized (this) {
                if (!mShutdownForced) {
                    notify();
                }
            }
            super.interrupt();
        }
    }

}
