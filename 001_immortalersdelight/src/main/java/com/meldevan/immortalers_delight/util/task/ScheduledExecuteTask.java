package com.meldevan.immortalers_delight.util.task;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A task run every period once its delay has passed, on the mod's clock (see TimekeepingTask), and
 * found by its id while it is started.
 */
public abstract class ScheduledExecuteTask {
    private static final Map<Integer, ScheduledExecuteTask> TASKS = new ConcurrentHashMap<>();
    private final int id;
    private final long delay;
    private final long period;
    private long nextRun;

    protected ScheduledExecuteTask(int delaySeconds, int periodSeconds, int id) {
        this.id = id;
        this.delay = delaySeconds * 1000L;
        this.period = periodSeconds * 1000L;
    }

    /**
     * Starting a task that runs already does nothing; a task started under a taken id replaces the
     * one there.
     */
    public void start() {
        if (TASKS.get(id) != this) {
            nextRun = TimekeepingTask.getImmortalTickTime() + delay;
            TASKS.put(id, this);
        }
    }

    public void cancel() {
        TASKS.remove(id, this);
    }

    public static void cancel(int id) {
        TASKS.remove(id);
    }

    public static ScheduledExecuteTask getTaskFromID(int id) {
        return TASKS.get(id);
    }

    protected abstract void execute();

    static void runDue(long now) {
        for (ScheduledExecuteTask task : List.copyOf(TASKS.values())) {
            if (TASKS.get(task.id) == task && now >= task.nextRun) {
                task.nextRun += task.period;
                task.execute();
            }
        }
    }
}
