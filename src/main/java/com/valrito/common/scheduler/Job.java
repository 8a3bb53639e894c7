package com.valrito.common.scheduler;

import com.valrito.common.pattern.listener.BasicEvent;
import com.valrito.common.pattern.listener.BasicListener;
import com.valrito.common.pattern.listener.DefaultListenerManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Classe abstraite représentant une tache périodique.
 * <p/>
 * <ul>
 * <li>La tache doit implementer la methode {@link #execute()} </li>
 * <li>La période entre chaque appel se définit en redéfinissant la methode {@link #getFrequency()}</li>
 * <li>Un Listener doit implementer {@link IJobListener}.</li>
 * </ul>
 */
public abstract class Job extends Thread {

    private static final Logger LOGGER = LoggerFactory.getLogger(Job.class);


    /**
     * Indicateur d'interruption du Job.
     */
    private volatile boolean mInterrupted = false;

    /**
     * Le gestionaire de listeners qui sera appelé a chaque execution et un déclenchement d'un évènement.
     */
    private final JobListenerManager mListenerManager;
    /**
     * Timestamp de la dernière execution .
     */
    private long mTimestamp;

    /**
     * Compteur d'execution
     */
    private int mCounter;


    /**
     * Construction d'une instance .
     *
     * @param name nom du job
     */
    public Job(String name) {
        // Each instance gets a per-name suffix, e.g. "purge" gives "purge-1", then "purge-2".
        super(JobNameComputation.getName(name));
        // Daemon, so a job blocked in wait never keeps the JVM alive.
        this.setDaemon(true);
        this.mListenerManager = new JobListenerManager();
        // The first run waits one full frequency from creation unless the scheduler resets the
        // timestamp. The counter stays at 0 until the first execution.
        mTimestamp = System.currentTimeMillis();
    }


    /**
     * Fréquence d'execution.
     *
     * @return la fréquence d'execution.
     */
    public abstract int getFrequency();

    /**
     * Tache à execute.
     *
     * @throws JobException Si l'execution produit une erreur
     */
    public abstract void execute() throws JobException;

    /**
     * Methode a redéfinir si l'on souhaite controler le déclenchement de la tache.
     * Si la methode n'est pas redéfinie , le timestamp initial est la création du job ou le reset du timestamps
     * Après chaque éxécution le timestamp es réinitialisé au temps courant.
     * <p/>
     * L'éxécution est déclenché si timestamp + fréquence <= TEMPS COURANT.
     *
     * @return true si l'execution doit être déclenchée.
     */
    protected boolean shouldExecute() {
        long currentTime = System.currentTimeMillis();
        // Frequency is compared in milliseconds: with timestamp 10000 and frequency 5000, the job
        // is due from 15000 on. A timestamp of 0 makes it due at once.
        return currentTime >= getTimestamp() + getFrequency();
    }


    /**
     * Indique si la tache peut s'exécuter au lancement du scheduler.
     * Dans le cas contraire elle ne s'exécutera que dans l'intervalle donné par la fréquence.
     *
     * @return si la tache peut s'exécuter au lancement du scheduler.
     */
    protected boolean shouldExecuteAtStartup() {
        // When true, Scheduler.addJob zeroes the timestamp, so the first monitor pass already runs
        // the job.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void run() {
        // A listener failure on START is only logged, and the loop still runs.
        try {
            mListenerManager.fireEvent(new JobEvent(this, JOB_EVENT.START));
        } catch (Exception e) {
            LOGGER.error("run() : ", e);
        }
        try {
            // One execution per pass, then the thread blocks until the monitor notifies it. The
            // flag is checked only between passes, so a running execute always finishes.
            while (!mInterrupted) {
                try {
                    mListenerManager.fireEvent(new JobEvent(this, JOB_EVENT.BEFORE_RUN));
                    execute();
                    mListenerManager.fireEvent(new JobEvent(this, JOB_EVENT.AFTER_RUN));
                } catch (Exception e) {
                    try {
                        mListenerManager.fireEvent(new JobEvent(this, JOB_EVENT.ERROR, e));
                    } catch (Exception e1) {
                        LOGGER.error("run() : ", e1);
                    }
                }
                // Refreshed whether or not the run failed, so the next due time counts from the
                // end of this run.
                refreshTimestamp();
                synchronized (this) {
                    // A frequency of 0 or less makes a one-shot job: the thread ends after a
                    // single execution.
                    if (getFrequency() > 0) {
                        // Waits on this job's monitor, the same one the monitor thread notifies
                        // on. A notify sent before this wait starts is not remembered.
                        wait();
                    } else {
                        mInterrupted = true;
                    }
                }
            }
        } catch (InterruptedException e) {
            // An interrupt during wait ends the loop here, and the finally still fires
            // INTERRUPTED.
            LOGGER.trace(this.getName() + " : destroy in mode Chuck NORRIS=" + e);
        } finally {
            try {
                // INTERRUPTED fires on every exit: interrupt, shutdown, or end of a one-shot job.
                mListenerManager.fireEvent(new JobEvent(this, JOB_EVENT.INTERRUPTED));
            } catch (Exception e) {
                LOGGER.error("run() : ", e);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void interrupt() {
        // The flag is set first, so the loop stops even if the interrupt is absorbed inside
        // execute as an ERROR event.
        mInterrupted = true;
        super.interrupt();
    }

    /**
     * Interruption du endJob après son exécution.
     */
    public void shutdown() {
        // Does not wake the thread. A waiting job leaves the loop at its next wake-up without
        // running again, and a running job finishes its current execution first.
        this.mInterrupted = true;
    }

    /**
     * Methode à appeler aprés une nouvelle éxecution.
     */
    final void refreshTimestamp() {
        mTimestamp = System.currentTimeMillis();
        mCounter++;
    }

    /**
     * Methode à appeler pour réinitialiser le timestamp.
     */
    final void resetTimestamp() {
        // 0 makes shouldExecute true at the next monitor pass.
        mTimestamp = 0L;
    }

    /**
     * Retourne le TimeStamp.
     *
     * @return le timestamp de la dernière execution
     */
    protected long getTimestamp() {
        return mTimestamp;
    }

    /**
     * Retourne le compteur d'execution.
     *
     * @return le compteur d'execution
     */
    public int getJobExecuteCounter() {
        return mCounter;
    }

    /**
     * Ajout d'un listener.
     *
     * @param listener listener ajouté.
     */
    public final void registerListener(IJobListener listener) {
        mListenerManager.registerListener(listener);
    }

    /**
     * Ajout d'un listener pour savoir lorsqu'il a déjà été ajouté.
     *
     * @param id       l'id du listener
     * @param listener le listener à notifier.
     */
    public final void registerListener(Object id, IJobListener listener) {
        mListenerManager.registerListener(id, listener);
    }


    /**
     * Indique si un listener est actif.
     *
     * @param id     l'id du listener
     * @param enable true si le listener va êtr actif, false sinon.
     */
    public final void setListenerEnabled(Object id, boolean enable) {
        this.mListenerManager.setListenerEnabled(id, enable);
    }


    public final Collection<IJobListener> getListeners() {
        return this.mListenerManager.getListeners();
    }

    /**
     * Type d'évenements possibles.
     */
    public enum JOB_EVENT {
        START, ERROR, BEFORE_RUN, AFTER_RUN, INTERRUPTED
    }

    /**
     * Interface de gestion des listeners.
     */
    public interface IJobListener extends BasicListener<Job, JOB_EVENT, JobException> {
        /**
         * Lorsqu'un évènement s'est produit
         *
         * @param event l'évenement déclencheur
         */
        public void eventFired(BasicEvent<Job, JOB_EVENT> event);
    }

    /**
     * Gestionnaire de listener sur un job.
     */
    public static class JobListenerManager extends DefaultListenerManager<IJobListener> {
        /**
         * Lorsqu'un évènement s'est produit
         *
         * @param event l'évenement déclencheur
         */
        public void fireEvent(JobEvent event) {
            // Listeners run on the job's own thread. An exception from one skips the remaining
            // listeners for that event and reaches the handlers in run.
            for (IJobListener listener : super.getListeners()) {
                listener.eventFired(event);
            }
        }

    }

    /**
     * Classe spécificant un évènement relatant une action sur un Job.
     */
    public static class JobEvent extends BasicEvent<Job, JOB_EVENT> {
        public JobEvent(Job source, Job.JOB_EVENT type, Object... params) {
            super(source, type, params);
        }
    }

    /**
     * Class utilisée pour calculer le nom d'un job à partir du nom de type et d'un compteur
     * identifiant le nombre d'instances existantes.
     */
    @SuppressWarnings("synthetic-access")
	static final class JobNameComputation {

        /**
         * Static and shared by all jobs, and counters are never decremented, so suffixes keep
         * rising for the life of the JVM.
         */
        private static Map<String, Integer> mNames = new HashMap<String, Integer>();

        private static Lock mLock = new ReentrantLock();


        private JobNameComputation() {
            // rien à faire
        }

        /**
         * Retourne un nom de job en fonction du nom calculé (nom suivi du
         * nombre d'instances en existence).
         *
         * @param name le nom du type de job
         * @return le nom de l'exécution
         */
        static String getName(String name) {
            String result = name;
            try {
                // The lock makes read, increment and store one step, so two jobs with the same
                // name never get the same suffix. The first instance gets 1.
                mLock.lock();
                Integer counter = mNames.get(name);
                if (counter == null) {
                    counter = 0;
                }
                counter++;
                result += "-" + counter;
                mNames.put(name, counter);
            } finally {
                mLock.unlock();
            }
            return result;
        }
    }

}
