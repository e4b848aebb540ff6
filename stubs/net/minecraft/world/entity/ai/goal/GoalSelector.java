// Stand-in for Minecraft's GoalSelector: runs the usable goals by priority, one per control flag.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class GoalSelector {
    private final List<WrappedGoal> availableGoals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) {
        // Adding the same goal twice keeps both entries; vanilla keeps a set whose wrappers
        // compare by goal, so there the second add does nothing.
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public void removeGoal(Goal goal) {
        for (WrappedGoal wrapped : List.copyOf(availableGoals)) {
            if (wrapped.getGoal() == goal) {
                wrapped.stop();
                availableGoals.remove(wrapped);
            }
        }
        lockedFlags.values().removeIf(w -> w.getGoal() == goal);
    }

    public void removeAllGoals(Predicate<Goal> filter) {
        for (WrappedGoal wrapped : List.copyOf(availableGoals)) {
            if (filter.test(wrapped.getGoal())) {
                removeGoal(wrapped.getGoal());
            }
        }
    }

    public Set<WrappedGoal> getAvailableGoals() {
        // Returns a new copy on each call, so removing from it leaves the selector unchanged;
        // vanilla returns its live set.
        return availableGoals.stream().collect(Collectors.toCollection(java.util.LinkedHashSet::new));
    }

    public java.util.stream.Stream<WrappedGoal> getRunningGoals() {
        return availableGoals.stream().filter(WrappedGoal::isRunning);
    }

    /**
     * Stops running goals that can no longer continue, starts usable goals whose flags are free or
     * held by a lower-priority (higher number) goal, then ticks the running ones.
     */
    public void tick() {
        for (WrappedGoal wrapped : List.copyOf(availableGoals)) {
            if (wrapped.isRunning() && !wrapped.canContinueToUse()) {
                wrapped.stop();
                lockedFlags.values().removeIf(w -> w == wrapped);
            }
        }
        List<WrappedGoal> byPriority = new ArrayList<>(availableGoals);
        byPriority.sort(java.util.Comparator.comparingInt(WrappedGoal::getPriority));
        for (WrappedGoal wrapped : byPriority) {
            if (wrapped.isRunning() || !availableGoals.contains(wrapped)) {
                continue;
            }
            boolean free = true;
            for (Goal.Flag flag : wrapped.getFlags()) {
                WrappedGoal holder = lockedFlags.get(flag);
                if (holder != null && (holder.getPriority() <= wrapped.getPriority() || !holder.getGoal().isInterruptable())) {
                    free = false;
                    break;
                }
            }
            if (free && wrapped.canUse()) {
                for (Goal.Flag flag : wrapped.getFlags()) {
                    WrappedGoal holder = lockedFlags.get(flag);
                    if (holder != null) {
                        holder.stop();
                        lockedFlags.values().removeIf(w -> w == holder);
                    }
                    lockedFlags.put(flag, wrapped);
                }
                wrapped.start();
            }
        }
        for (WrappedGoal wrapped : List.copyOf(availableGoals)) {
            if (wrapped.isRunning()) {
                wrapped.tick();
            }
        }
    }
}
