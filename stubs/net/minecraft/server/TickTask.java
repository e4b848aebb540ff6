// Stand-in for Minecraft's TickTask: a task told to the server on a given tick; the stand-in runs it after that tick.
package net.minecraft.server;

public class TickTask implements Runnable {
    private final Runnable runnable;

    public TickTask(int tick, Runnable runnable) {
        // The tick is dropped; the game keeps it to decide when the task may run.
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
